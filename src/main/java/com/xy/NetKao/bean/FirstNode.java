/*
 * Serves as a top-level expandable node for the BaseRecyclerViewAdapterHelper node tree, holding a
 * title and the list of child nodes passed in.
 */
package com.xy.NetKao.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private String title;

    /**
     * Stores the given list reference directly, so changes made to it later show through
     * getChildNode.
     */
    public FirstNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    /**
     * Returns the stored list, which may be null if null was passed in.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return title;
    }
}
