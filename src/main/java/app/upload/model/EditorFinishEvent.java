package app.upload.model;

/**
 * Event bus message with no payload.
 */
public class EditorFinishEvent {
}
