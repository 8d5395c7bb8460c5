/* Stand-in for AndEngine GLES1's SoundManager (org.anddev.andengine.audio.sound.SoundManager): the
 * handle the sound factory takes; nothing is played. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
