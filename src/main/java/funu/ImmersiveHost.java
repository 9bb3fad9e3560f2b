package funu;

/**
 * Shows an immersive (full-screen) ad; ImmersiveAdapter listens to the ad for it.
 */
class ImmersiveHost {
}
