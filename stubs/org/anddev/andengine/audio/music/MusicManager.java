/* Stand-in for AndEngine GLES1's MusicManager (org.anddev.andengine.audio.music.MusicManager): the
 * handle the music factory takes; nothing is played. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
