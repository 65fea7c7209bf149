/*
 * Connects the block-damage system to Forge events through static handlers. Projectile hits damage
 * nearby blocks by configured formulas, and per-chunk damage is saved to and restored from chunk
 * NBT under "ChunkDamageMap". Server levels push changed chunk data at the end of each tick, and
 * watching players are synced. Sneak-right-clicking a damaged block with its own block item
 * repairs it. Mobs whose type carries the BREAKER tag receive BreakBlockGoal when they join a
 * level. Client levels track loaded chunks and draw damage and lath overlays.
 */
package com.zalretix.mobreaker.event;

import com.zalretix.mobreaker.MobBreakerMod;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.api.IClientLevelAccess;
import com.zalretix.mobreaker.api.IServerLevelAccess;
import com.zalretix.mobreaker.command.BreakBlockCommand;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.entity.goal.BreakBlockGoal;
import com.zalretix.mobreaker.helper.BlockBreakHelper;
import com.zalretix.mobreaker.helper.RenderHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.ChunkWatchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EventHandler {

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event){
        Projectile projectile = event.getProjectile();
        Level level = projectile.m_9236_();
        if (level.f_46443_) return;
        // The flag is set after the first block hit whether or not damage applied, so each
        // projectile is handled at most once.
        if (projectile.getPersistentData().m_128471_("hasBeenHitBlock")) return;
        if (event.getRayTraceResult() instanceof BlockHitResult result){
            BlockPos blockPos = result.m_82425_();
            String entityName = ForgeRegistries.ENTITY_TYPES.getKey(projectile.m_6095_()).toString();
            int damageIndex = CommonConfig.findIndex(entityName, CommonConfig.PROJECTILE_DAMAGE.get());
            if (damageIndex != -1){ // found
                // Fields are comma-separated: index 1 is the damage formula, index 2 the range
                // formula and index 3 the type, so at least four fields are required.
                String[] entityInfo = CommonConfig.PROJECTILE_DAMAGE.get().get(damageIndex).split(",");
                if (entityInfo.length > 3) {
                    // Whole days since world start, at 24000 ticks per day.
                    long day = projectile.m_9236_().m_46468_() / 24000;
                    String damageFormula = entityInfo[1].trim();
                    String rangeFormula = entityInfo[2].trim();
                    // Every 't' character is replaced with the day count; for example "2*t" on day
                    // 5 becomes "2*5", which evaluates to 10 and is truncated to int.
                    int damage = (int) BlockBreakHelper.eval(damageFormula.replace("t", String.valueOf(day)));
                    int range = (int) BlockBreakHelper.eval(rangeFormula.replace("t", String.valueOf(day)));
                    // A non-integer fourth field makes parseInt throw. Type 0 uses
                    // damageBlockWithinRange; any other value uses the vertical variant.
                    int type = Integer.parseInt(entityInfo[3].trim());
                    if (type == 0)
                        BlockBreakHelper.damageBlockWithinRange(blockPos, range, damage, result.m_82434_(), level);
                    else
                        BlockBreakHelper.damageBlockWithinRangeVertical(blockPos, range, damage, result.m_82434_(),
                                level);
                }
            }
            projectile.getPersistentData().m_128379_("hasBeenHitBlock", true);
        }
    }

    @SubscribeEvent
    public static void onChunkRead(ChunkDataEvent.Load event){
        if (event.getChunk() instanceof IChunkAccess access){
            CompoundTag tag = event.getData();
            if (tag.m_128441_("ChunkDamageMap")) {
                // NBT list type 8 is string tags; each string is handed to the chunk to restore
                // one entry.
                tag.m_128437_("ChunkDamageMap", 8).forEach(
                        nbt -> access.chunkDamageMapDeserialize(nbt.m_7916_()));
            }
        }
    }

    @SubscribeEvent
    public static void onChunkWrite(ChunkDataEvent.Save event) {
        if (event.getChunk() instanceof IChunkAccess access) {
            CompoundTag tag = event.getData();
            ListTag listTag = access.chunkDamageMapSerialize();
            // The list is written on every save and replaces any previous value under this key.
            tag.m_128365_("ChunkDamageMap", listTag);
        }
    }

    @SubscribeEvent
    public static void syncBlockInfo(TickEvent.LevelTickEvent event){
        // Runs once per level tick, after the tick's work, so changes made during the tick are
        // included.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof IServerLevelAccess access)) return;
        access.SyncUpdatedChunk();
    }

    @SubscribeEvent
    public static void clickBlock(PlayerInteractEvent.RightClickBlock event){
        Level level = event.getEntity().m_9236_();
        if (!event.getEntity().m_6144_()) return;
        if (!(level.m_46865_(event.getPos()) instanceof IChunkAccess chunk)) return;
        List<Integer> damage = chunk.getBlockDamage(event.getPos());
        // Index 0 holds the damage amount; undamaged blocks fall through to normal right-click
        // handling.
        if (damage == null || damage.get(0) <= 0) return;
        if (!( event.getItemStack().m_41720_() instanceof BlockItem blockItem )) return;
        // Repair needs the exact same block as the item places.
        if (blockItem.m_40614_() != level.m_8055_(event.getPos()).m_60734_()) return;
        // Only the amount is cleared; the rest of the list, such as the lath entry at index 1, is
        // kept.
        damage.set(0, 0);
        chunk.updateBlockDamage(event.getPos(), damage);
        level.m_5594_(null, event.getPos(), level.m_8055_(
                event.getPos()).m_60827_().m_56777_(), SoundSource.BLOCKS, 1.0F, 1.0F);
        // The item is consumed unless m_7500_ is true.
        if (!event.getEntity().m_7500_())
            event.getItemStack().m_41774_(1);
        // Cancelling stops the normal interaction, so the block item is not also placed.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void addAi(EntityJoinLevelEvent event){
        if (!event.getEntity().m_6095_().m_204039_(MobBreakerMod.BREAKER))
            return;
        if(!(event.getEntity() instanceof Mob mob))
            return;
        // Added at priority 1 to the f_21345_ goal selector. The tag check runs before the Mob
        // cast, so non-Mob entities with the tag are skipped.
        mob.f_21345_.m_25352_(1, new BreakBlockGoal(mob));
    }

    @SubscribeEvent
    public static void chunkWatch(ChunkWatchEvent.Watch event){
        if (event.getChunk() instanceof IChunkAccess access){
            // Sends this chunk's damage data to the player who starts watching it.
            access.SyncChunkDamage(event.getPlayer());
        }
    }

    @SubscribeEvent
    public static void LoadChunk(ChunkEvent.Load event){
        // Keyed by chunk position; only levels implementing IClientLevelAccess keep this set.
        if (event.getLevel() instanceof IClientLevelAccess access)
            access.addLoadedChunk(event.getChunk().m_7697_());
    }

    @SubscribeEvent
    public static void UnloadChunk(ChunkEvent.Unload event){
        if (event.getLevel() instanceof IClientLevelAccess access)
            access.removeLoadedChunk(event.getChunk().m_7697_());
    }

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event){
        BreakBlockCommand.registerCommand(event.getDispatcher());
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void blockRender(RenderLevelStageEvent event){
        // Damage visuals are drawn after block entities, while lath overlays are drawn earlier,
        // after solid blocks.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
            RenderHelper.renderBroken(event.getCamera(), event.getPoseStack(), event.getLevelRenderer());
        }
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS) {
            RenderHelper.renderLathOverlay(event.getPoseStack(), event.getCamera(), event.getLevelRenderer());
        }
    }
}
