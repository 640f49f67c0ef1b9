package com.cydevel.Modal;

/**
 * One entry of a cover-flow list: its picture and the name of its guide.
 */
public class ItemListModal {
    private int draw;
    private String name;

    public ItemListModal(int draw, String name) {
        this.draw = draw;
        this.name = name;
    }

    public int getDraw() {
        return draw;
    }

    public String getName() {
        return name;
    }
}
