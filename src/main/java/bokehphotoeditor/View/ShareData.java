/*
 * One static path shared app-wide, null until something first writes it.
 */
package bokehphotoeditor.View;

/**
 * The image that the share screen shows: the last one saved or picked in the album.
 */
public class ShareData {
    public static String finalImagePath;
}
