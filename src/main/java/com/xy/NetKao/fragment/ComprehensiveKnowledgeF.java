/*
 * Declares a fragment type with no members of its own; all behaviour comes from BaseFragment.
 */
package com.xy.NetKao.fragment;

import com.xy.NetKao.base.BaseFragment;

public class ComprehensiveKnowledgeF extends BaseFragment {
}
