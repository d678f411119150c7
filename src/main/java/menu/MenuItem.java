/*
 * Holds the display state for one menu row: left and right icons, a title, optional bottom and
 * right text, a switch and an arrow, plus optional text colors per slot. The static factories fill
 * the ten-argument constructor with common combinations, each with a bold title and no icons.
 * MenuViewHolder reads these fields to decide which views to show and writes switchChecked back
 * when the switch toggles.
 */
package menu;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 菜单条目的数据模型
 */
public class MenuItem {
    public int type;
    /**
     * MenuViewHolder also uses this as a click gate: rows where it is false ignore clicks and show
     * their title in the hint gray color.
     */
    public boolean titleBold;
    public String title;
    public String content;
    /**
     * Icon values are drawable resource ids; zero or a negative value makes MenuViewHolder hide
     * the icon.
     */
    public int leftIcon, rightIcon;
    public boolean arrowVisible;
    /**
     * When switchVisible is true, a row click in MenuViewHolder flips the switch instead of
     * reporting an item click.
     */
    public boolean switchVisible;
    public boolean switchChecked;

    public String rightContent;

    /**
     * color is an ARGB int passed straight to TextView.setTextColor, not a color resource id.
     */
    public static class TextColor {
        public int color;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    public enum ItemSlot {
        TITLE, CONTENT, RIGHT_CONTENT;

        public static ItemSlot[] allSlots() {
            return new ItemSlot[]{TITLE, CONTENT, RIGHT_CONTENT};
        }
    }

    // 允许设置部分模块的文字颜色，key:Slot名字 -> value:文字颜色
    public Map<ItemSlot, TextColor> textColors;

    /**
     * Argument order differs from field order: icon becomes leftIcon, and rightIcon and
     * arrowVisible come last.
     */
    public MenuItem(int type, boolean titleBold, int icon, String title, final String content, final String rightContent, boolean switchVisible, boolean switchChecked, int rightIcon, boolean arrowVisible) {
        this.type = type;
        this.titleBold = titleBold;
        this.leftIcon = icon;
        this.title = title;
        this.content = content;
        this.rightContent = rightContent;
        this.switchVisible = switchVisible;
        this.switchChecked = switchChecked;
        this.rightIcon = rightIcon;
        this.arrowVisible = arrowVisible;
    }

    public static MenuItem create(int type, String title, String content, String rightContent) {
        return new MenuItem(type, true, 0, title, content, rightContent, false, false, 0, false);
    }

    public static MenuItem createWithArrow(int type, String title, String content, String rightContent, boolean arrowVisible) {
        return new MenuItem(type, true, 0, title, content, rightContent, false, false, 0, arrowVisible);
    }

    public static MenuItem createTitle(int type, String title) {
        // createTitle shows the arrow, whereas createTitleOnly hides it and always uses type 0.
        return new MenuItem(type, true, 0, title, null, null, false, false, 0, true);
    }

    public static MenuItem createWithRight(int type, String title, String rightContent) {
        return new MenuItem(type, true, 0, title, null, rightContent, false, false, 0, false);
    }

    public static MenuItem createWithRightAndArrow(int type, String title, String rightContent, boolean arrowVisible) {
        return new MenuItem(type, true, 0, title, null, rightContent, false, false, 0, arrowVisible);
    }

    public static MenuItem createWithSwitch(int type, String title, boolean switchChecked) {
        return new MenuItem(type, true, 0, title, null, null, true, switchChecked, 0, false);
    }

    /**
     * 无右侧显示，只包含标题
     */
    public static MenuItem createTitleOnly(@Nullable String title) {
        return new MenuItem(0, true, 0, title, null, null, false, false, 0, false);
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
    }

    public void setSwitchVisible(boolean switchVisible) {
        this.switchVisible = switchVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MenuItem putTextColor(ItemSlot slot, TextColor textColor) {
        // The map is created lazily, so textColors stays null until a color is set; putting a slot
        // twice keeps only the later color.
        if (textColors == null) {
            textColors = new HashMap<>();
        }
        textColors.put(slot, textColor);
        // Returning this allows chaining, e.g. item.putTextColor(TITLE, a).putTextColor(CONTENT,
        // b).
        return this;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public Map<ItemSlot, TextColor> getTextColors() {
        // The getter also creates the map on demand, so callers never receive null and can call
        // containsKey directly.
        if (textColors == null) {
            textColors = new HashMap<>();
        }
        return textColors;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getRightContent() {
        return rightContent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSwitchChecked() {
        return switchChecked;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public boolean isSwitchVisible() {
        return switchVisible;
    }

    public void setSwitchChecked(boolean switchChecked) {
        this.switchChecked = switchChecked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }
}
