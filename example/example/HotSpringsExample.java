/*
 * Runs the mod outside the game to show what it does. loadMod builds a mod bus and constructs the
 * mod. It posts a RegisterEvent for each registry so the deferred holders resolve, then constructs
 * the client class, subscribes it and posts client setup, all on the first call only. main builds
 * a server and a client world with world and places springs through place using the same seed in
 * each. It prints a map of the stones it finds, ticks those stones on the server to show Toasty
 * and melting, then ticks them on the client and counts particles by type. Everything after
 * loadMod reads registered holders, so loadMod has to come first.
 */
package example;

import com.branetia.heartyhotsprings.HeartyHotSprings;
import com.branetia.heartyhotsprings.HeartyHotSpringsClient;
import com.branetia.heartyhotsprings.block.HotSpringStoneBlock;
import com.branetia.heartyhotsprings.block.entity.HotSpringStoneBlockEntity;
import com.branetia.heartyhotsprings.registry.ModBlockEntities;
import com.branetia.heartyhotsprings.registry.ModEffects;
import com.branetia.heartyhotsprings.registry.ModFeatures;

import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Plays the host: loads the mod, generates a hot spring in a small world and ticks its stones. */
public final class HotSpringsExample {

    /**
     * Top layer of the ground that world builds: stone fills y 0 to 7, ice lies at y 7 and snow at
     * y 8.
     */
    private static final int SURFACE = 7;
    /**
     * Set by the first loadMod call and returned by every later one; the method is synchronized so
     * two first calls cannot both load.
     */
    private static ModContainer container;

    /** Loads the mod once per run as NeoForge does on a client. */
    public static synchronized ModContainer loadMod(String playerName) {
        // Later calls skip loading entirely, so a second player name is ignored; the test class
        // and main share one load.
        if (container == null) {
            IEventBus modBus = BusBuilder.builder().build();
            new HeartyHotSprings(modBus);
            // Posting a RegisterEvent for each registry the mod's DeferredRegisters target binds
            // their holders, which every later get() depends on.
            for (var registry : List.of(Registries.BLOCK, Registries.MOB_EFFECT, Registries.BLOCK_ENTITY_TYPE, Registries.FEATURE)) {
                modBus.post(new RegisterEvent(registry));
            }
            // The Minecraft constructor stores itself as the static instance, so client code
            // asking Minecraft.getInstance() for the user gets this name.
            new Minecraft(new User(playerName));
            container = new ModContainer();
            new HeartyHotSpringsClient(container);
            // What @EventBusSubscriber has NeoForge do; its game bus refuses mod bus events.
            IEventBus gameBus = BusBuilder.builder().classChecker(type -> {
                if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is a mod bus event");
            }).build();
            // Registers the client class on the bus its annotation names; a class with mod-bus
            // handlers sent to the game bus would throw from the checker above.
            var bus = HeartyHotSpringsClient.class.getAnnotation(EventBusSubscriber.class).bus();
            (bus == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(HeartyHotSpringsClient.class);
            // Posted after the subscription so a setup handler in the client class receives it.
            modBus.post(new FMLClientSetupEvent());
        }
        return container;
    }

    /**
     * Bounds are inclusive on every axis, and a range whose start is above its end places nothing;
     * filling with air deletes blocks. Example: x 3..8, y 7..7, z -2..2 sets 6 × 1 × 5 = 30
     * blocks.
     */
    public static void fill(Level level, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }

    public static LivingEntity spawn(Level level, double x, double y, double z) {
        LivingEntity living = new LivingEntity(level);
        living.setPos(x, y, z);
        // Adding it to the level is what lets Level.getEntitiesOfClass find it.
        level.addFreshEntity(living);
        return living;
    }

    public static void main(String[] args) {
        // The first argument is the seed, default 1; the second is the player name, default
        // Player.
        long seed = args.length > 0 ? Long.parseLong(args[0]) : 1L;
        loadMod(args.length > 1 ? args[1] : "Player");
        Level server = world(false);
        Level client = world(true);
        String placed = "";
        // A new RandomSource per level from the same seed gives both identical worlds the same
        // draws; placed keeps only the client's result, the last in the list.
        for (Level level : List.of(server, client)) {
            RandomSource random = RandomSource.create(seed);
            // The second placement continues the same random after the first; x 30 lies in the
            // pond, which world lays from x 23 to 37.
            placed = "Hot spring on flat ground: " + place(level, random, 0) + ", at the pond: " + place(level, random, 30);
        }
        System.out.println(placed);

        List<BlockPos> stones = new ArrayList<>();
        for (int z = -8; z <= 8; z++) {
            StringBuilder row = new StringBuilder();
            for (int x = -8; x <= 8; x++) {
                BlockState top = server.getBlockState(new BlockPos(x, SURFACE, z));
                // From z -5 northward world cut the ground down to y 1, so any solid block at y 7
                // there came from the spring and is drawn as wall.
                char mark = top.is(Blocks.WATER) ? '~' : z < -4 && !top.isAir() ? '#' : '.';
                // A stone anywhere below the surface overrides the water or wall mark, and each
                // one is kept for ticking.
                for (int y = 0; y < SURFACE; y++) {
                    if (server.getBlockState(new BlockPos(x, y, z)).is(HeartyHotSprings.HOT_SPRING_STONE.get())) {
                        stones.add(new BlockPos(x, y, z));
                        mark = 'S';
                    }
                }
                row.append(mark);
            }
            System.out.println(row);
        }
        System.out.println(stones.size() + " hot spring stones (S stone, ~ water, # wall)");

        // Stands in block (0, 7, 0), the centre column where the test finds the pool; health 10
        // leaves room below the 20 cap to show healing.
        LivingEntity bather = spawn(server, 0.5, SURFACE + 0.5, 0.5);
        bather.setHealth(10.0F);
        // Counted before the stones tick, so subtracting the later count gives the number melted.
        int frozen = countIceAndSnow(server);
        // Game times 0 to 40 inclusive make 41 calls; the test shows stones act at time 20 and not
        // at 21.
        for (long time = 0; time <= 40; time++) {
            server.setGameTime(time);
            tickStones(server, stones);
        }
        MobEffectInstance toasty = bather.getEffect(ModEffects.TOASTY);
        System.out.println("Bather in the pool: " + (toasty == null ? "no Toasty" : "Toasty for " + toasty.getDuration() + " more ticks"));
        System.out.println("Ice and snow melted: " + (frozen - countIceAndSnow(server)) + " of " + frozen);
        // The bather's effects count down only here. An instance at duration 40, as the test
        // expects the stone to give, heals at 40 and 20, reaches 0 on the 40th tick and is
        // removed, adding 2.0 health.
        for (int tick = 0; tick < 40; tick++) {
            bather.tick();
        }
        System.out.println("Bather's health once Toasty ran out: " + bather.getHealth() + " (was 10.0)");

        for (int tick = 0; tick < 200; tick++) {
            tickStones(client, stones);
        }
        // For a type with no particles the statistics give count 0, min Infinity and max
        // -Infinity.
        for (ParticleTypes type : ParticleTypes.values()) {
            DoubleSummaryStatistics heights = client.particles.stream().filter(particle -> particle.type() == type)
                    .mapToDouble(Level.Particle::y).summaryStatistics();
            System.out.printf("Client, 200 ticks: %d %s at y %.2f to %.2f%n", heights.getCount(), type,
                    heights.getMin(), heights.getMax());
        }
    }

    /** Flat stone ground with a drop to the north, ice east and snow west of the spring's spot and a pond far east. */
    public static Level world(boolean clientSide) {
        Level level = new Level(clientSide, 0L);
        // Solid stone from y 0 to the surface over x -12..40 and z -12..12.
        fill(level, -12, 0, -12, 40, SURFACE, 12, Blocks.STONE);
        // Clears y 2 to 7 for z -12..-5, leaving a floor at y 0..1: the drop that the test expects
        // the spring to wall off.
        fill(level, -12, 2, -12, 40, SURFACE, -5, Blocks.AIR);
        fill(level, 3, SURFACE, -2, 8, SURFACE, 2, Blocks.ICE);
        fill(level, -8, SURFACE + 1, -2, -3, SURFACE + 1, 2, Blocks.SNOW);
        // The pond is one block deep and replaces the surface stone.
        fill(level, 23, SURFACE, -4, 37, SURFACE, 7, Blocks.WATER);
        return level;
    }

    /** Places the hot spring with its origin at the world's bottom, as the game gives it. */
    public static boolean place(Level level, RandomSource random, int x) {
        // The origin's y is 0, not the surface, and its z is always 0.
        return ModFeatures.HOT_SPRING.get().place(new FeaturePlaceContext<>(level, random, new BlockPos(x, 0, 0)));
    }

    /** Runs the stone's ticker for this side of the game. */
    public static void tickStones(Level level, List<BlockPos> stones) {
        // The ticker is chosen from the default state and the level's side, once per call.
        HotSpringStoneBlock block = HeartyHotSprings.HOT_SPRING_STONE.get();
        BlockState state = block.defaultBlockState();
        var ticker = block.getTicker(level, state, ModBlockEntities.HOT_SPRING_STONE.get());
        for (BlockPos pos : stones) {
            // A new block entity per position on every call, so nothing stored in one carries into
            // the next tick.
            ticker.tick(level, pos, state, (HotSpringStoneBlockEntity) block.newBlockEntity(pos, state));
        }
    }

    /**
     * Counts columns in x -8..8 and z -2..2 with ice on the surface or snow above it; a column
     * with both counts once. As world builds it that is 30 ice plus 30 snow, 60, before any spring
     * is placed.
     */
    private static int countIceAndSnow(Level level) {
        int count = 0;
        for (int x = -8; x <= 8; x++) {
            for (int z = -2; z <= 2; z++) {
                if (level.getBlockState(new BlockPos(x, SURFACE, z)).is(Blocks.ICE)
                        || level.getBlockState(new BlockPos(x, SURFACE + 1, z)).is(Blocks.SNOW)) count++;
            }
        }
        return count;
    }
}
