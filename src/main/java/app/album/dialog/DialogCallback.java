/*
 * Declares an empty callback interface with no methods, usable only as a marker type.
 */
package app.album.dialog;

public interface DialogCallback {
}
