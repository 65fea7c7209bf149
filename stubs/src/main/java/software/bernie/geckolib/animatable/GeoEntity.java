// Stand-in for GeckoLib's GeoEntity: an animated entity (nothing is animated here).
package software.bernie.geckolib.animatable;

/**
 * Empty, unlike GeckoLib's.
 */
public interface GeoEntity {
}
