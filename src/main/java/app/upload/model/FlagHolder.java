/*
 * Mutable holder for one boolean, read through getValue or the public field.
 */
package app.upload.model;

public class FlagHolder {
    public boolean value;
    public FlagHolder(boolean value){
        this.value = value;
    }
    public boolean getValue(){
        return value;
    }
}
