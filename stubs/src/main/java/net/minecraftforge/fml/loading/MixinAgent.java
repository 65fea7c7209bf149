// Stand-in for Forge's launcher part that applies Mixin: a java agent that hands each loaded class to Mixin's transformer.
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Only classes of the system class loader reach Mixin here, while Forge runs its transformers in
 * ModLauncher's own class loader; returning null keeps the bytes as read, as also happens after a
 * transform that throws.
 */
public class MixinAgent {
    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String name : args.split(",")) if (!name.isBlank()) Mixins.addConfiguration(name.trim());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        ClassLoader system = ClassLoader.getSystemClassLoader();
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != system || name == null) return null;
                try {
                    String dotName = name.replace('/', '.');
                    return transformer.transformClassBytes(dotName, dotName, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
