/*
 * Builds and sends Spigot chat components with hover tooltips and click actions. The help-line
 * methods each send one line of § colour-coded text with a tooltip. Commands that need no
 * argument, or that only view or teleport, use RUN_COMMAND and act on a single click. Commands
 * that need an argument, or that set or leave something, use SUGGEST_COMMAND and only fill the
 * chat box. The tpto methods chain three components so that only the trailing "(Click)" is
 * interactive. sendOnline reads the caller's clan from Main.database and lists the clan members
 * who are online in a tooltip. No state is kept between calls.
 */
package m.h.chatutil;

import java.util.List;

import m.h.main.Main;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Component {
	/**
	 * SUGGEST_COMMAND only places Command in the player's chat box, so the player can type the
	 * clan name after it before sending.
	 */
	public static void accept(CommandSender sender, String Command) {
		// §3 and §7 switch between two chat colours. The "[clanname]" shown here is display text
		// only and is never part of the Command sent on click.
		TextComponent click = new TextComponent("§3|§7> §3/clan §7accept §3[clanname]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Accept an invite to a clan.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		// spigot() gives the component-capable view of the sender. A plain sendMessage(String)
		// would drop the hover and click events.
		sender.spigot().sendMessage(click);	
	}
	public static void chat(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7chat §8|§7 c");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Toggle clan/global chat.").create()));
		// RUN_COMMAND sends Command as if the player had typed it, so one click toggles chat. The
		// text after the §8 separator is display only.
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void deinvite(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7deinvite §3[playername]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Cancel a pending invite request.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void demote(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7demote §3[playername]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Demote a high ranking member.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void info(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7info §8|§7 i");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View your clan information.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void invite(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7invite §3[playername]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Invite an online player to your clan.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void kick(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7kick §3[playername]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Kick an online player from your clan.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void hq(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7hq");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans HQ.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	/**
	 * sethq takes no argument but is suggested rather than run, so a click alone never moves the
	 * HQ. The player still has to send it.
	 */
	public static void sethq(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7sethq");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans HQ.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void vault(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7vault");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans Vault.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void setvault(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7setvault");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans Vault.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void rally(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7rally");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans rally point.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void setrally(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7setrally");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans rally point.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void leave(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7leave");
		// Each \n in the hover text starts a new tooltip line, so the warning and the
		// recommendation appear on their own lines under the description.
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Leave your current clan.\n§4WARNING: Leaving as owner will disband the clan.\n§6Reccomended: If owner, pass ownership before dismissal.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void promote(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7promote §3[playername]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Promote an online player to a higher clan status.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void passowner(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7passowner §3[playername]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Pass ownership of the clan to another online player.\n§4WARNING: Make sure the player you are passing ownership to is promoted first.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void create(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7create §3[clanname]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Create a clan.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void roster(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7roster §8|§7 list");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of all currently made clans.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	/**
	 * This gets the same Command as info but suggests it, leaving room for the player to append a
	 * clan name.
	 */
	public static void infoOther(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7info §8|§7 i §3[clanname]");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the information of another clan on the server.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	public static void plugin(CommandSender sender, String Command) {
		TextComponent click = new TextComponent("§3|§7> §3/clan §7plugin");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bInfo.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	/**
	 * The result reads "HQ: set (Click)": one parent with two extras. Only the third piece gets
	 * hover and click events, so the label and "set" are plain text.
	 */
	public static void tptoHQ(CommandSender sender, String Command) {
		TextComponent HQ = new TextComponent(ChatColor.GREEN + "HQ: ");
		TextComponent set = new TextComponent(ChatColor.GRAY + "set");
		TextComponent click = new TextComponent(" §3(§bClick§3)");
		HQ.addExtra(set);
		HQ.addExtra(click);
		// click is changed after it has been added to HQ. The sent message still carries these
		// events because addExtra stores the component object itself in HQ's extra list.
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'HQ'.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(HQ);	
	}
	/**
	 * Same three-part layout and event placement as tptoHQ, labelled "Rally: ".
	 */
	public static void tptoRally(CommandSender sender, String Command) {
		TextComponent rally = new TextComponent(ChatColor.GREEN + "Rally: ");
		TextComponent set = new TextComponent(ChatColor.GRAY + "set");
		TextComponent click = new TextComponent(" §3(§bClick§3)");
		rally.addExtra(set);
		rally.addExtra(click);
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Rally'.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(rally);	
	}
	/**
	 * Same three-part layout as tptoHQ, labelled "Vault: ". Only "(Click)" runs Command.
	 */
	public static void tptoVault(CommandSender sender, String Command) {
		TextComponent vault = new TextComponent(ChatColor.GREEN + "Vault: ");
		TextComponent set = new TextComponent(ChatColor.GRAY + "set");
		TextComponent click = new TextComponent(" §3(§bClick§3)");
		vault.addExtra(set);
		vault.addExtra(click);
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Vault'.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(vault);	
	}
	/**
	 * uuid is the caller's key in the data file, and its ".Clan" value names the team. That team's
	 * ".members" list in the clans file holds player names, which are checked against the online
	 * players.
	 */
	public static void sendOnline(CommandSender sender, String uuid) {
		String team = Main.database.getData().getString(uuid + ".Clan");
		List<String> members = Main.database.getClans().getStringList(team + ".members");
		StringBuilder online = new StringBuilder();
		// Matching is by current player name, not UUID, so a member only counts as online while
		// their name equals an entry in the list.
		for(Player player : Bukkit.getOnlinePlayers()) {
			   if(!(members.contains(player.getName())))
			   {
				   continue;
			   }
			   
			   // The sender is left out, so the tooltip lists only other online members.
			   if(player.getName().equals(sender.getName())) {
				   continue;   
			   }
			   else {
				   // A separator goes before every entry except the first. For example, online
				   // members A then B give "§6A§7, §6B§7".
				   if(online.length() > 0)
					  {
						  online.append(", ");		
					  }
				   // The trailing §7 switches back to grey, so the following comma is not gold.
				   // The display name is shown rather than the plain name used for matching.
				   online.append("§6" + player.getDisplayName() + "§7");  
			   }

		}
		// §6§l makes the clan name gold and bold. The §7 before ": " changes only the colour, not
		// the bold.
		TextComponent text = new TextComponent("§6§l" + team + "§7: ");
		TextComponent click = new TextComponent("§7[§a§lOnline Members§7]");
		text.addExtra(click);
		// The tooltip shows only the built name list. When no other member is online it is an
		// empty string.
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(online.toString()).create()));
		// The click target is fixed to "/c chat" rather than taken from a parameter, so clicking
		// the tag toggles clan chat.
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/c chat"));	
		sender.spigot().sendMessage(text);
	}
	/**
	 * Command is run exactly as given on click, so any page number has to be part of the string
	 * the caller passes.
	 */
	public static void nextPage(CommandSender sender, String Command) {
		TextComponent click = new TextComponent(ChatColor.AQUA + "Next Page >> ");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the next page.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
	/**
	 * Same as nextPage. The caller's Command decides which page is opened.
	 */
	public static void backPage(CommandSender sender, String Command) {
		TextComponent click = new TextComponent(ChatColor.AQUA + "Previous Page << ");
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the previous page.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
		sender.spigot().sendMessage(click);	
	}
}
