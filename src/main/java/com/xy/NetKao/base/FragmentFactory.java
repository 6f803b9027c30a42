/*
 * Turns a string key into a fragment, creating each one on first request and handing back the same
 * instance on later calls to the same factory. Each factory keeps its own cache in its fields, so
 * two factories give two separate sets of fragments. A key that matches no case gets the fallback
 * BaseFragment built in the constructor.
 */
package com.xy.NetKao.base;

import com.xy.NetKao.fragment.ComprehensiveKnowledgeF;
import com.xy.NetKao.fragment.DoExerciseF;
import com.xy.NetKao.fragment.FindF;
import com.xy.NetKao.fragment.MePageF;
import com.xy.NetKao.fragment.NewDoQuestionF;
import com.xy.NetKao.fragment.PassWordLoginF;
import com.xy.NetKao.fragment.SMSCodeLoginF;
import com.xy.NetKao.fragment.SearchQuestionF;

public class FragmentFactory {
    private SearchQuestionF searchQuestionF;
private DoExerciseF doExerciseF;
    private NewDoQuestionF newDoQuestionF;
    private ComprehensiveKnowledgeF comprehensiveKnowledgeF;
    private FindF findF;
    private MePageF mePageF;
    private PassWordLoginF passWordLoginF;
    private SMSCodeLoginF sMSCodeLoginF;
    /**
     * Fallback returned for every unknown key; one instance is shared by all such keys.
     */
    private BaseFragment baseFragment;
    public FragmentFactory() {
        if (baseFragment == null) {
            baseFragment = new BaseFragment();
        }
    }

    /**
     * Keys are matched exactly and case-sensitively, e.g. "comprehensiveKnowledgeF" starts
     * lower-case while the other keys start upper-case, so "ComprehensiveKnowledgeF" falls to the
     * default and gets the fallback.
     */
    public BaseFragment getFragment(String key) {
        // A null key makes the string switch throw a NullPointerException rather than reach the
        // default.
        switch (key) {
            case "SearchQuestionF":
                if (searchQuestionF == null) {
                    searchQuestionF = new SearchQuestionF();
                }
                return searchQuestionF;
         
                // The "NewDoQuestionF" key yields a DoExerciseF and "DoQuestionF" a NewDoQuestionF, so
                // renaming either class or key must keep this pairing.
                case  "NewDoQuestionF":
                    if (doExerciseF == null) {
                        doExerciseF = new DoExerciseF();
                    }
                return doExerciseF;
                case  "DoQuestionF":
                    if (newDoQuestionF == null) {
                        newDoQuestionF = new NewDoQuestionF();
                    }
                return newDoQuestionF;
                case  "comprehensiveKnowledgeF":
                    if (comprehensiveKnowledgeF == null) {
                        comprehensiveKnowledgeF = new ComprehensiveKnowledgeF();
                    }

                    return comprehensiveKnowledgeF;


                case "FindF":
                    if (findF == null) {
                        findF = new FindF();
                    }
                    return findF;


                case "MePageF":
                    if (mePageF == null) {
                        mePageF = new MePageF();
                    }
                    return mePageF;

                case "PassWordLoginF":
                    if (passWordLoginF == null) {
                        passWordLoginF = new PassWordLoginF();
                    }
                    return passWordLoginF;

                case "SMSCodeLoginF":
                    if ( sMSCodeLoginF == null) {
                        sMSCodeLoginF = new SMSCodeLoginF();
                    }
                    return  sMSCodeLoginF;

            // Unmatched keys break out here so the shared fallback below is returned instead of
            // null.
            default:
                break;
        }

        return baseFragment;
    }

}
