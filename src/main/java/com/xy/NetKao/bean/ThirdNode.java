/*
 * Leaf node with only a title: getChildNode returns null, so the node has no children to expand.
 */
package com.xy.NetKao.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ThirdNode extends BaseNode {

    private String title;

    public ThirdNode(String title) {
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getTitle() {
        return title;
    }
}
