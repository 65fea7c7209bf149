/*
 * Works out how much damage breaks a block and applies damage to blocks through a chunk that
 * implements IChunkAccess. getBlockResistance takes a per-block value from the config list or
 * derives one from a formula, and caches it per Block in a static map. getMobBreakSpeed turns a
 * mob into a damage amount, optionally through a config expression parsed by eval. The damageBlock
 * overloads add damage to the chunk and fire the effect of any lath recorded there. The range
 * methods sweep a box around a centre and damage each block less the farther it is from the
 * centre.
 */
package com.zalretix.mobreaker.helper;

import com.google.common.collect.Maps;
import com.zalretix.mobreaker.MobBreakerMod;
import com.zalretix.mobreaker.api.IChunkAccess;
import com.zalretix.mobreaker.config.CommonConfig;
import com.zalretix.mobreaker.item.LathItem;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class BlockBreakHelper {
    /**
     * Keyed by Block, not state, so every state of one block shares a single value, including -1.
     * Entries are never removed here, so a config change only reaches blocks not yet cached.
     */
    private static final Map<Block, Integer> blockResistanceMap = Maps.newHashMap();

    public static int getBlockResistance(Level level, BlockPos blockPos){
        BlockState blockState = level.m_8055_(blockPos);
        Integer result = blockResistanceMap.get(blockState.m_60734_());
        String id;
        if (result == null) {
            id = ForgeRegistries.BLOCKS.getKey(blockState.m_60734_()).toString();
            // The exact registry id is tried first and tag search second; the first matching entry
            // wins. An entry such as "id, 40" yields 40, while an entry without a comma leaves
            // result null and falls through to the formula.
            int position = CommonConfig.findIndex(id, CommonConfig.BLOCK_RESISTANCE.get());
            if (position == -1)
                position = CommonConfig.tagSearch(blockState, CommonConfig.BLOCK_RESISTANCE.get());
            if (position != -1) {
                String[] info = CommonConfig.BLOCK_RESISTANCE.get().get(position).split(",");
                if (info.length > 1) {
                    result = Integer.parseInt(info[1].trim());
                }
            }
            if (result == null){
                // A negative m_60800_ value is cached as -1; addLath refuses any block whose
                // resistance is below zero.
                if (blockState.m_60800_(level, blockPos) < 0){
                    result = -1;
                }else {
                    // sigmoidCalculate grows as 200 times its input well below 15 and flattens
                    // near 3000 above it, so very large inputs add almost nothing; the two
                    // exponents then bend each curve slightly upward.
                    double explosion = Math.pow(sigmoidCalculate(blockState.m_60734_().m_7325_()), 1.1);
                    double hardness = Math.pow(sigmoidCalculate(blockState.m_60800_(level, blockPos)), 1.2);
                    // The explosion term weighs 1.5 times the hardness term. When both inputs are
                    // 0, both terms are 0 and the max below lifts the result to 1, so a breakable
                    // block never needs zero damage.
                    double ave = (1.5 * explosion + hardness) * 1.65 / 4;
                    if (!blockState.m_204336_(BlockTags.f_144282_)){
                        ave = ave * 2 / 3;
                    }
                    result = (int) Math.max(ave * CommonConfig.OVERALL_RESISTANCE.get(), 1);
                }
            }

            blockResistanceMap.put(blockState.m_60734_(), result);
        }
        return result;

    }

    /**
     * At 15, delta is 0 and sigmoid is 0.5, giving (300 - 0) * 10 = 3000. At 1, delta is -280,
     * sigmoid is about 0 and the result is about 200.
     */
    public static double sigmoidCalculate(double resistance){
        double delta = 20 * resistance -300;
        double sigmoid = 1 / (1 + Math.exp(-delta));
        double result = ( 20 * resistance - 0.999 * delta * sigmoid);
        return result * 10;
    }

    public static int getMobBreakSpeed(Mob mob){
        String expression = CommonConfig.DIG_SPEED_EXPRESSION.get();
        if (!"".equals(expression)){
            // Integer division, so day counts whole 24000-tick spans from m_46468_.
            long day = mob.m_9236_().m_46468_() / 24000;
            double attack = mob.m_21133_(Attributes.f_22281_);
            // Every 't' and 'a' character is replaced, whatever word it sits in. With a = 3.0 and
            // day 2, "a*2+t" becomes "3.0*2+2", which evaluates to 8.
            expression = expression.replace("t", String.valueOf(day)).replace("a", String.valueOf(attack));
            double result = eval(expression);
            // NaN means eval failed; the method then falls back to the attribute times
            // OVERALL_DIG_SPEED, as it does for an empty expression. A negative result is clamped
            // to 0.
            if (!Double.isNaN(result)){
                return (int) Math.max(result, 0);
            }
        }
        return (int) (mob.m_21133_(Attributes.f_22281_) * CommonConfig.OVERALL_DIG_SPEED.get());
    }

    public static void damageBlock(@Nullable Mob mob, BlockPos pos, Level level){
        LevelChunk chunk = level.m_46745_(pos);
        if (chunk instanceof IChunkAccess chunkAccess) {
            List<Integer> list = chunkAccess.getBlockDamage(pos);
            // The second element of the damage list is handed to LathItem.getLath. It is read
            // before damage is added, so the lath found is the one present when the hit lands.
            LathItem lathItem = list == null ? null : LathItem.getLath(list.get(1));
            // Mob damage is the break speed doubled; broken is passed on so the lath effect can
            // react when this hit breaks the block.
            boolean broken = chunkAccess.addChunkDamage(pos, getMobBreakSpeed(mob) * 2, false);
            if (lathItem != null){
                lathItem.attackedEffect(mob, level, pos, broken);
            }
        }
    }

    /**
     * Same flow as the mob overload, but with a caller-given damage and a null attacker passed to
     * the lath effect.
     */
    public static void damageBlock(int damage, BlockPos pos, Level level){
        LevelChunk chunk = level.m_46745_(pos);
        if (chunk instanceof IChunkAccess chunkAccess) {
            List<Integer> list = chunkAccess.getBlockDamage(pos);
            LathItem lathItem = list == null ? null : LathItem.getLath(list.get(1));
            boolean broken = chunkAccess.addChunkDamage(pos, damage, false);
            if (lathItem != null){
                lathItem.attackedEffect(null, level, pos, broken);
            }
        }
    }

    public static boolean addLath(Level level, BlockPos blockPos, LathItem lathItem){
        BlockState blockState = level.m_8055_(blockPos);
        // The collision shape is compared by identity with Shapes.m_83144_(), and the resistance
        // lookup also fills the cache for this block.
        if (blockState.m_60812_(level, blockPos) == Shapes.m_83144_() && BlockBreakHelper.getBlockResistance(level, blockPos) >= 0){
            if (level.m_46745_(blockPos) instanceof IChunkAccess chunkAccess) {
                return chunkAccess.addLath(blockPos, lathItem);
            }
        }
        return false;
    }

    public static void damageBlockWithinRange(BlockPos blockPos, int range, int damage, Direction direction, Level level){
        int x, y, z;
        // The axis the direction points along gets range / 2 and the other two get range. With
        // range 5 facing EAST, the box spans 5 by 11 by 11 blocks. UP and DOWN fall to default.
        switch (direction) {
            case EAST, WEST -> {
                x = range / 2;
                y = range;
                z = range;
            }
            case NORTH, SOUTH -> {
                x = range;
                y = range;
                z = range / 2;
            }

            default -> {
                x = range;
                y = range / 2;
                z = range;
            }
        }
        damageBlocksInRange(blockPos, range, damage, level, x, y, z);
    }

    public static void damageBlockWithinRangeVertical(BlockPos blockPos, int range, int damage, Direction direction, Level level){
        int x, y, z;
        // The reverse of the method above: the facing axis keeps the full range and the other two
        // are halved.
        switch (direction) {
            case EAST, WEST -> {
                x = range;
                y = range / 2;
                z = range / 2;
            }
            case NORTH, SOUTH -> {
                x = range / 2;
                y = range / 2;
                z = range;
            }
            default -> {
                x = range / 2;
                y = range;
                z = range / 2;
            }
        }
        damageBlocksInRange(blockPos, range, damage, level, x, y, z);
    }

    public static void damageBlocksInRange(BlockPos blockPos, int range, int damage, Level level, int x, int y, int z){
        // Bounds are inclusive, so (2x+1)(2y+1)(2z+1) positions are visited, each one receiving a
        // damageBlock call even when its damage rounds to 0.
        for (int xo = blockPos.m_123341_() - x; xo <= blockPos.m_123341_() + x; ++xo) {
            for (int yo = blockPos.m_123342_() - y; yo <= blockPos.m_123342_() + y; ++yo) {
                for (int zo = blockPos.m_123343_() - z; zo <= blockPos.m_123343_() + z; ++zo) {
                    BlockPos targetPos = new BlockPos(xo, yo, zo);
                    // The rate is the square root of m_123331_, minus 1, over range, clamped to
                    // 0..1. A value of 1 gives full damage; with range 5, a value of 36 gives
                    // (6-1)/5 = 1, so no damage.
                    double rate = Math.min(Math.max((Math.pow(targetPos.m_123331_(blockPos), 0.5) - 1) / range, 0), 1);
                    damageBlock((int) (damage * (1 - rate)), targetPos, level);
                }
            }
        }
    }

    // Recursive-descent evaluator supporting + - * / ^ and parentheses; returns NaN on parse errors.
    public static double eval(final String expr) {
        try {
            return new Object() {
                // pos starts at -1 so the first nextChar reads index 0; ch is -1 once the input is
                // used up.
                int pos = -1, ch;

                void nextChar() {
                    ch = (++pos < expr.length()) ? expr.charAt(pos) : -1;
                }

                boolean eat(int charToEat) {
                    while (ch == ' ') nextChar();
                    if (ch == charToEat) {
                        nextChar();
                        return true;
                    }
                    return false;
                }

                double parse() {
                    nextChar();
                    double x = parseExpression();
                    // Text left over after a complete expression, such as "2 3", throws and makes
                    // eval return NaN.
                    if (pos < expr.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                    return x;
                }

                double parseExpression() {
                    double x = parseTerm();
                    for (;;) {
                        if      (eat('+')) x += parseTerm();
                        else if (eat('-')) x -= parseTerm();
                        else return x;
                    }
                }

                double parseTerm() {
                    double x = parseFactor();
                    for (;;) {
                        if      (eat('*')) x *= parseFactor();
                        else if (eat('/')) x /= parseFactor();
                        else return x;
                    }
                }

                double parseFactor() {
                    if (eat('+')) return parseFactor();
                    if (eat('-')) return -parseFactor();

                    double x;
                    // startPos can sit before skipped spaces, but Double.parseDouble trims them
                    // from the substring.
                    int startPos = this.pos;
                    if (eat('(')) {
                        x = parseExpression();
                        if (!eat(')')) throw new RuntimeException("Missing ')'");
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                        while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                        x = Double.parseDouble(expr.substring(startPos, this.pos));
                    } else {
                        throw new RuntimeException("Unexpected: " + (char) ch);
                    }

                    // The exponent is parsed as a factor, so ^ groups to the right and binds
                    // tighter than unary minus: "2^3^2" is 512 and "-2^2" is -4.
                    if (eat('^')) x = Math.pow(x, parseFactor());
                    return x;
                }
            }.parse();
        } catch (Exception e){
            // The error is logged and NaN is returned instead of rethrown; getMobBreakSpeed treats
            // NaN as the signal to fall back.
            MobBreakerMod.LOGGER.error("ParseError: " + e.getMessage());
            return Double.NaN;
        }
    }
}
