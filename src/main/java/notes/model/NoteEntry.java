/*
 * Read-only holder: with only getters, its fields are filled outside the constructor, for example
 * by a JSON parser, and any of them may be null.
 */
package notes.model;

import java.io.Serializable;

/**
 * One content template as served. Passed between screens as a Serializable extra.
 */
public class NoteEntry implements Serializable {
    private Long id;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
