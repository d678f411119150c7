// Stand-in for contrarywind WheelView's OnItemSelectedListener: told the index the wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
