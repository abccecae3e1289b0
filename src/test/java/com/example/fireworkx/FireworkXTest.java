/*
 * Drives the FireworkX plug-in through its firework command against the stub Bukkit classes, then
 * checks the rockets it spawns and the messages it sends. Each test gets a fresh world and player,
 * since JUnit makes a new instance per test. Each also starts from a plug-in enabled with the
 * bundled config; tests that need other settings write plugins/FireworkX/config.yml and enable a
 * new plug-in. The launch helper runs the command as Alex, requires the success message, and reads
 * back the first rocket spawned by that call.
 */
package com.example.fireworkx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.junit.jupiter.api.*;

class FireworkXTest {
    /**
     * Must equal the plug-in's data folder plus config.yml, which JavaPlugin builds as
     * plugins/<name> from plugin.yml, so writing or deleting it here controls what getConfig later
     * reads.
     */
    private static final Path CONFIG = Path.of("plugins/FireworkX/config.yml");
    /**
     * Effects expected whenever the default preset names nothing that exists.
     */
    private static final List<FireworkEffect> FALLBACK =
            List.of(new FireworkEffect(Type.BALL_LARGE, List.of(Color.RED), List.of(Color.ORANGE), true, true));
    private final World world = new World();
    private final Location spot = new Location(world, 1, 64, 2);
    private final Player alex = new Player("Alex", spot, Set.of("fireworkx.use"));
    private FireworkX plugin;

    @BeforeEach
    void enable() throws IOException {
        // Removing the file first makes each test start from the copy saveDefaultConfig writes
        // from the bundled resource.
        Files.deleteIfExists(CONFIG);
        enable(null);
    }

    private void enable(String config) throws IOException {
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        plugin = new FireworkX();
        plugin.onEnable();
    }

    private void run(CommandSender sender, String... args) {
        plugin.getCommand("firework").execute(sender, "firework", args);
    }

    private FireworkMeta launch(String... args) {
        int before = world.getEntities().size();
        run(alex, args);
        assertEquals("§aFirework launched!", alex.getMessages().get(alex.getMessages().size() - 1));
        // Index before is the first rocket added by this call, since nothing in these tests
        // removes rockets from the world.
        return world.getEntities().get(before).getFireworkMeta();
    }

    @Test
    void enableWritesTheBundledConfigOnlyWhenAbsent() throws IOException {
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(CONFIG));
        Files.writeString(CONFIG, "x: 1");
        enable(null);
        assertEquals("x: 1", Files.readString(CONFIG));
        plugin.onDisable();
    }

    @Test
    void namedPresetLaunchesItsRocket() {
        FireworkMeta meta = launch("CLASSIC");
        assertEquals(spot, world.getEntities().get(0).getLocation());
        assertEquals(2, meta.getPower());
        assertEquals(List.of(new FireworkEffect(Type.BALL_LARGE, List.of(Color.RED, Color.fromRGB(255, 215, 0)),
                List.of(Color.ORANGE), true, true)), meta.getEffects());
    }

    @Test
    void randomDrawsEveryPresetOfThePool() {
        Set<List<FireworkEffect>> pool = new HashSet<>();
        for (String name : List.of("classic", "stars", "default")) {
            pool.add(launch(name).getEffects());
        }
        Set<List<FireworkEffect>> drawn = new HashSet<>();
        // 120 draws, half without arguments and half with Random; if each draw picks evenly among
        // the three presets, the chance that one never appears is about 3 × (2/3)^120, below
        // 1e-20.
        for (int i = 0; i < 60; i++) {
            drawn.add(launch().getEffects());
            drawn.add(launch("Random").getEffects());
        }
        assertEquals(pool, drawn);
    }

    @Test
    void refusals() {
        List<String> console = new ArrayList<>();
        Player steve = new Player("Steve", spot, Set.of());
        run(console::add);
        run(steve);
        run(alex, "nosuch");
        assertEquals(List.of("This command can only be used by players."), console);
        assertEquals(List.of("§cYou don't have permission to use this command."), steve.getMessages());
        assertEquals(List.of("§cFirework preset not found!"), alex.getMessages());
        assertTrue(world.getEntities().isEmpty());
    }

    @Test
    void serverConfigIsRead() throws IOException {
        enable("permissions: {use: fx}\nmessages: {success: Up, no-permission: Nope}\ndefault-preset: gold\n"
                + "presets: {Gold: {power: 3}}");
        Player sam = new Player("Sam", spot, Set.of("fx"));
        run(sam);
        // Alex holds fireworkx.use but not the configured node fx, so he gets the custom refusal.
        run(alex);
        assertEquals(List.of("Up"), sam.getMessages());
        assertEquals(List.of("Nope"), alex.getMessages());
        assertEquals(3, world.getEntities().get(0).getFireworkMeta().getPower());
    }

    @Test
    void presetRules() throws IOException {
        // Expected below: powers clamp to 1..4 (0 gives 1, 7 gives 4), default-power fills a
        // missing power, an unknown type becomes BALL, an effect without colours gets RED, colour
        // names resolve case-insensitively and each malformed RGB string becomes WHITE.
        enable("default-preset: none\ndefault-power: 3\npresets:\n  plain: {effects: {e: {type: nonsense}}}\n"
                + "  low: {power: 0}\n  high: {power: 7, effects: {e: {colors: [PINK, ORANGE, '1,2,3,4', '300,0,0', "
                + "'x,y,z', '1,2'], fade-colors: [lime]}}}");
        assertEquals(3, launch("plain").getPower());
        assertEquals(List.of(new FireworkEffect(Type.BALL, List.of(Color.RED), List.of(), false, false)),
                launch("plain").getEffects());
        assertEquals(1, launch("low").getPower());
        FireworkMeta high = launch("high");
        assertEquals(4, high.getPower());
        assertEquals(List.of(Color.fromRGB(255, 192, 203), Color.ORANGE, Color.fromRGB(1, 2, 3), Color.WHITE,
                Color.WHITE, Color.WHITE), high.getEffects().get(0).colors());
        assertEquals(List.of(Color.LIME), high.getEffects().get(0).fadeColors());
        assertEquals(FALLBACK, launch("default").getEffects());
        // With no presets at all, a launch without arguments still gets FALLBACK.
        enable("default-preset: none");
        assertEquals(FALLBACK, launch().getEffects());
    }
}
