// Stand-in for Forge's ICapabilityProviderImpl: the stand-in has no capabilities.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProviderImpl<B> {
}
