/*
 * Generic row wrapper with public fields that SelectionHelper reads and changes in place.
 */
package selection;

/**
 * A list row's data with its selected state.
 */
public class SelectableItem<T> {
    public boolean selected;
    public T data;

    public SelectableItem(boolean selected, T data) {
        this.selected = selected;
        this.data = data;
    }
}
