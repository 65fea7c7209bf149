// Stand-in for Minecraft's dedicated server: loads the mods, makes a small flat level and runs console commands from standard input until stop.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws IOException {
        ModLoader.load();
        ServerLevel level = new ServerLevel(Blocks.BEDROCK, Blocks.STONE, Blocks.STONE, Blocks.COBBLESTONE);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(level, null, 4);
        System.out.println("Done: a flat world of bedrock (y 0), stone (y 1-2) and cobblestone (y 3); type a command, or stop");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            if (line.isBlank()) continue;
            try {
                dispatcher.execute(line, console);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
            List<Player> players = new ArrayList<>(level.m_6907_());
            players.add(FakePlayerFactory.getMinecraft(level));
            for (Player player : players) {
                player.messages.forEach(message -> System.out.println(message.getString()));
                player.messages.clear();
            }
            // Minecraft's server ticks twenty times a second by itself, but this stub ticks the
            // level once per console line, after printing and clearing every player's messages.
            level.tick();
        }
    }
}
