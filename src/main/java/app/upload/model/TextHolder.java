/*
 * Mutable holder for one String, stored as passed, null included.
 */
package app.upload.model;

public class TextHolder {
    public String text;
    public TextHolder(String text){
        this.text = text;
    }
    public String getText(){
        return text;
    }
    public void setText(String text){
        this.text = text;
    }
}
