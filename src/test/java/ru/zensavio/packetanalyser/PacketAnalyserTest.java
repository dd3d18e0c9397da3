/*
 * Plays console lines through the simulated server and checks the captured stdout or
 * PacketHandler's counters. Each test starts from a deleted config and a fresh server, and a line
 * of the form NAME Type count [pages] sends a burst of that packet type in one read.
 */
package ru.zensavio.packetanalyser;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.*;

import net.minecraft.server.v1_12_R1.PacketPlayOutKickDisconnect;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.*;

public class PacketAnalyserTest {

    private static final Path CONFIG = Paths.get("plugins/PacketAnalyser/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void start() throws Exception {
        // Deleting it first means the file read later is the one the plugin wrote during setup.
        Files.deleteIfExists(CONFIG);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.start();
        // Tick 1 runs the tasks the plugin queued with runTask while enabling.
        Bukkit.console("tick 1");
    }

    @After
    public void stop() {
        Bukkit.stop();
        System.setOut(stdout);
    }

    private String play(String lines, String... expected) throws Exception {
        // Resetting first limits the checks to the output of these lines.
        out.reset();
        for (String line : lines.split("\n")) {
            Bukkit.console(line);
        }
        for (String text : expected) {
            assertTrue(text, out.toString("UTF-8").contains(text));
        }
        return out.toString("UTF-8");
    }

    @Test
    public void floodsCutOffAfterBurst() throws Exception {
        play("join Arm\nArm ArmAnimation 41\njoin Place\nPlace BlockPlace 21", "exceeded: ArmFlood",
                "to Arm: PacketPlayOutKickDisconnect: §4Превышено", "Arm: 40 of 41", "exceeded: InteractFlood", "Place: 20 of 21");
    }

    @Test
    public void bookPagesAddUp() throws Exception {
        // 150 + 50 pages pass, and one more page is refused.
        play("join Book\nBook SetCreativeSlot 1 150\nBook WindowClick 1 50\nBook WindowClick 3", "Book: 3 of 3");
        play("Book WindowClick 1 1", "exceeded: BookExploit", "Book: 0 of 1");
    }

    @Test
    public void releaseDropsCounters() throws Exception {
        play("join Calm\nCalm ArmAnimation 30\ntick 20");
        // Twenty ticks take the 30 swings down to 10.
        assertEquals(10, (int) PacketHandler.armCounter.get("Calm"));
        // 10 + 30 = 40 stays within the limit, and 20 ticks later 20 + 20 = 40 does too.
        assertFalse(play("Calm ArmAnimation 30\ntick 20\nCalm ArmAnimation 20").contains("ArmFlood"));
        play("tick 40");
        assertNull(PacketHandler.armCounter.get("Calm"));
    }

    @Test
    public void chatResetsSpamMeter() throws Exception {
        // At 20 per chat, the 11th chat would pass 200, so 30 handled chats show that the plugin
        // holds the meter down.
        play("join Talk\nTalk Chat 30", "Talk: 30 of 30 handled, chat meter 20");
        play("Talk TabComplete 1", "chat meter 0");
    }

    @Test
    public void cutOffLastsUntilJoin() throws Exception {
        String log = play("join Cut\nCut ArmAnimation 45", "Cut: 40 of 45");
        // Five swings over the limit still log ArmFlood only once.
        assertEquals(log.indexOf("ArmFlood"), log.lastIndexOf("ArmFlood"));
        // Rejoining makes a fresh connection that reads again.
        play("join Cut\nCut BlockPlace 1", "Cut: 1 of 1");
    }

    @Test
    public void reloadReadsEditedLimits() throws Exception {
        String config = new String(Files.readAllBytes(CONFIG));
        assertTrue(config.contains("arm-animation-flood: 20;40"));
        Files.write(CONFIG, config.replace("20;40", "5;10").getBytes());
        play("packetanalyser reload\njoin Edit\nEdit ArmAnimation 11", "reloaded", "Edit: 10 of 11");
        // A bare command returns false, so the usage line is printed.
        play("packetanalyser", "/packetanalyser reload");
    }

    @Test
    public void sendPacketUsesConnection() throws Exception {
        UsefulTools.sendPacket(new CraftPlayer("Kim"), new PacketPlayOutKickDisconnect("bye"));
        assertTrue(out.toString("UTF-8").contains("to Kim: PacketPlayOutKickDisconnect: bye"));
    }
}
