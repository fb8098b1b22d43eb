/*
 * Lists the mask choices an AvatarImageState can carry: none or circle.
 */
package avatarimage

public enum class AvatarMask {
  NONE,
  CIRCLE,
}
