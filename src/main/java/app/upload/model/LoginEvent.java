/*
 * Immutable event holding one string fixed at construction and read back only through getType.
 */
package app.upload.model;

/**
 * Event bus message sent after a login or token refresh; the type names its source.
 */
public class LoginEvent {
    private final String type;
    public LoginEvent(String type){
        this.type = type;
    }
    public String getType(){
        return type;
    }
}
