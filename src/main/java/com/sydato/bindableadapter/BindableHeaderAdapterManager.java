/*
 * Maps flat adapter positions onto sections of data, each led by a header row, and reports every
 * change to a Listener. addSectionHeader creates a section whose header has no position (-1). The
 * header gets a position only when its section receives items, and goes back to -1 when setItems
 * empties it. Each add or remove moves the positions of later headers, rebuilds the map from
 * header position to section and the set of rows that get no divider, then notifies the listener
 * of the inserted or removed range. getItem, getItemSection and getItemViewType read those shared
 * structures.
 */
package com.sydato.bindableadapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class BindableHeaderAdapterManager<DATA> {

    /**
     * View types returned by getItemViewType: SECTION for header rows, ITEM for data rows.
     */
    private static final int SECTION = 0;
    private static final int ITEM = 1;

    public interface Listener {
        void notifyDataSetChanged();

        void notifyItemRangeInserted(int positionStart, int itemCount);

        void notifyItemRangeRemoved(int positionStart, int itemCount);
    }

    private class SectionHeader{
        /**
         * Flat adapter position of the header row, or -1 while the section is hidden.
         */
        private int position;
        private String text;

        public SectionHeader(String text, int position){
            this.text = text;
            this.position = position;
        }

        public int getPosition(){
            return position;
        }

        public String getText(){
            return text;
        }

        public void setPosition(int position){
            this.position = position;
        }

        public void setText(String text){
            this.text = text;
        }
    }

    private List<SectionHeader> sectionHeaders = new ArrayList<>();
    /**
     * Header position to section index, rebuilt from sectionHeaders after each change. All hidden
     * headers share the key -1, so only the last of them is kept.
     */
    private HashMap<Integer, Integer> sectionHeaderLocationMap = new LinkedHashMap<>();
    /**
     * Positions that get no decoration: each shown header and the row just above it.
     */
    private Set<Integer> nonDividerItems = new HashSet<>();

    private Listener listener;
    /**
     * One item list per section, kept at the same index as its header in sectionHeaders.
     */
    private List<List<DATA>> dataSet = new ArrayList<>();

    public BindableHeaderAdapterManager(Listener listener) {
        this.listener = listener;
    }

    public void addItem(int section, DATA item) {
        // A null item is ignored and nothing is notified.
        if (item == null) return;
        // The section must already exist through addSectionHeader, or get throws
        // IndexOutOfBoundsException.
        dataSet.get(section).add(item);
        onItemsAddedToSection(section, 1);
    }

    public void addItems(int section, List<DATA> items) {
        if (items == null || items.size() == 0) return;
        dataSet.get(section).addAll(items);
        onItemsAddedToSection(section, items.size());
    }

    public void addSectionHeader(int position, String text){
        // Inserting in the middle shifts the indices of later sections. The new header starts at
        // -1, so it adds no row and needs no notification.
        sectionHeaders.add(position, new SectionHeader(text, -1));
        dataSet.add(position, new ArrayList<DATA>());
        refreshSectionHeaderLocationMap();
    }

    public void addSectionHeader(String text){
        addSectionHeader(sectionHeaders.size(), text);
    }

    public void clear() {
        clearWithoutNotifying();
        listener.notifyDataSetChanged();
    }

    /**
     * Sends no notification, so a caller using this must notify the adapter itself.
     */
    protected void clearWithoutNotifying() {
        dataSet.clear();
        sectionHeaders.clear();
    }

    private int getDataSetCount() {
        int count = 0;
        for(List data: dataSet){
            count += data.size();
        }
        return count;
    }

    /**
     * Only shown headers count as rows; hidden ones are at -1.
     */
    private int getHeaderCount(){
        int count = 0;
        for(SectionHeader header: sectionHeaders){
            if(header.getPosition() > -1){
                count++;
            }
        }
        return count;
    }

    /**
     * Takes a section index, not a flat position, and returns that header's flat position or -1.
     */
    public int getHeaderPosition(int position){
        return sectionHeaders.get(position).getPosition();
    }

    public int getIndexForSectionHeader(String header){
        for(int i=0; i< sectionHeaders.size(); i++){
            if(sectionHeaders.get(i).text.equals(header)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: headers at 0 and 4, with 3 items in section 0. Position 6 falls in section 1
     * because 4 < 6, and its item index is 6 - 4 - 1 = 1.
     */
    public DATA getItem(int position) {
        int sectionIndex = getItemSection(position);
        int itemIndex = getItemSectionIndex(sectionIndex, position);

        return dataSet.get(sectionIndex).get(itemIndex);
    }

    public int getItemCount() {
        return getHeaderCount() + getDataSetCount();
    }

    /**
     * Scans from the last section and returns the first one whose shown header lies before the
     * position. If none does, it falls back to the last index, which is -1 when there are no
     * sections.
     */
    public int getItemSection(int Position){
        for(int i = sectionHeaders.size()-1; i >= 0; i--){
            int headerPosition = sectionHeaders.get(i).getPosition();
            if(headerPosition > -1 && headerPosition < Position){
                return i;
            }
        }
        return sectionHeaders.size()-1;
    }

    /**
     * Offset of the position within its section, counted from the row just after the header.
     */
    private int getItemSectionIndex(int section, int position){
        return position - sectionHeaders.get(section).getPosition() - 1;
    }

    public int getItemViewType(int position) { return isSectionHeader(position)?SECTION:ITEM ; }

    public String getSectionHeaderText(int position){
        int section = getSectionHeader(position);
        return sectionHeaders.get(section).getText();
    }

    /**
     * Section index for a header position, or -1 when the position is not a header.
     */
    private int getSectionHeader(int sectionposition){
        if(sectionHeaderLocationMap.keySet().contains(sectionposition))
            return sectionHeaderLocationMap.get(sectionposition);
        return -1;
    }

    public boolean isItemViewType(int itemViewType) {
        return itemViewType == ITEM;
    }

    public boolean isSectionHeader(int sectionPosition){
        return sectionHeaderLocationMap.keySet().contains(sectionPosition);
    }

    /**
     * Runs after items are appended to dataSet. A hidden section's header is placed after the last
     * shown earlier section (that header + 1 + its size), and the header row is inserted together
     * with the items. Example: section 0 shown at 0 with 3 items and section 1 hidden; adding 2 to
     * section 1 gives position 4 and count 3.
     */
    private void onItemsAddedToSection(int section, int itemCount){
        int position, count;

        if(sectionHeaders.get(section).getPosition() < 0) {
            position = 0;
            for(int i=0; i<section; i++){
                if(sectionHeaders.get(i).getPosition() > -1){
                    position = sectionHeaders.get(i).getPosition() + 1 + dataSet.get(i).size();
                }
            }
            sectionHeaders.get(section).setPosition(position);
            count = itemCount + 1;

        } else {
            // Items are appended, so new rows begin after the items that were already there. For
            // example, a header at 4, a size of 5 after adding, and 2 added give position 8.
            position = sectionHeaders.get(section).getPosition() + 1
                    + (dataSet.get(section).size() - itemCount);
            count = itemCount;
        }

        // Each later shown header moves down by the number of rows inserted.
        for(int i=section+1; i < sectionHeaders.size(); i++){
            if(sectionHeaders.get(i).getPosition() > -1) {
                sectionHeaders.get(i).setPosition(sectionHeaders.get(i).getPosition() + count);
            }
        }
        refreshSectionHeaderLocationMap();
        refreshNonDividerItems();
        listener.notifyItemRangeInserted(position, count);
    }

    /**
     * Runs after removal from dataSet. When the section is now empty, its header row leaves with
     * the items and the section is hidden. Example: a header at 4 with 3 items cleared removes 4
     * rows starting at 4, and later headers move up by 4.
     */
    private void onItemsRemovedFromSection(int section, int positionRemoved, int itemCount){
        int position, count;

        if(dataSet.get(section).size() == 0){
            position = sectionHeaders.get(section).getPosition();
            count = itemCount + 1;
            sectionHeaders.get(section).setPosition(-1);
        } else {
            position = sectionHeaders.get(section).getPosition() + positionRemoved;
            count = itemCount;
        }

        for(int i=section+1; i < sectionHeaders.size(); i++){
            if(sectionHeaders.get(i).getPosition() > -1) {
                sectionHeaders.get(i).setPosition(sectionHeaders.get(i).getPosition() - count);
            }
        }
        refreshSectionHeaderLocationMap();
        refreshNonDividerItems();
        listener.notifyItemRangeRemoved(position, count);
    }

    /**
     * Replaces a section's contents. Old rows and the header are removed first, then the new items
     * are added back with the header, so the listener sees a removal followed by an insertion. A
     * null or empty list leaves the section hidden.
     */
    public void setItems(int section, List<DATA> items) {
        int itemsRemoved = dataSet.get(section).size();
        if(itemsRemoved > 0) {
            dataSet.get(section).clear();
            onItemsRemovedFromSection(section, 0, itemsRemoved);
        }

        if (items == null || items.size() == 0) return;
        dataSet.get(section).addAll(items);
        onItemsAddedToSection(section, items.size());
    }

    /**
     * Marks every shown header and the row above it. The row above a header is excluded only when
     * the header is not at position 0.
     */
    private void refreshNonDividerItems(){
        nonDividerItems.clear();

        for(SectionHeader header: sectionHeaders){
            if(header.getPosition() > -1) {
                if (header.getPosition() > 0) {
                    nonDividerItems.add(header.getPosition() - 1);
                }
                nonDividerItems.add(header.getPosition());
            }
        }
    }

    private void refreshSectionHeaderLocationMap(){
        sectionHeaderLocationMap.clear();
        for(int i=0; i< sectionHeaders.size(); i++){
            sectionHeaderLocationMap.put(sectionHeaders.get(i).getPosition(), i);
        }
    }

    /**
     * True for rows that get a divider: every row except headers and the rows directly above them.
     */
    public boolean shouldDecorate(int position){ return !nonDividerItems.contains(position); }

}
