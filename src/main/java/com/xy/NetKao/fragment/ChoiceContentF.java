/*
 * Fragment for one question group. It shows the stem, then for each sub-question either a list of
 * options or a free-text box, and writes answers straight into currentBean's UserAnswer list.
 * onViewCreated builds these views and then applies the stored font size and the current day/night
 * colours. choose handles option taps and, for single-choice groups, calls the activity's nextPage
 * once every slot is filled; tv_next advances the other groups. setFontSize and setColor are
 * public and do nothing until the fragment is attached and bound, so the host can call them for
 * any page.
 */
package com.xy.NetKao.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.DailyPracticeA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.DailyPracticeB;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One question group of the DailyPracticeA pager. The answers only go into currentBean's
 * UserAnswer (one slot per sub-question); DailyPracticeA submits them all at the end.
 */
public class ChoiceContentF extends BaseFragment {

    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_tno)
    TextView tvTno;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Must be set before onViewCreated. Its UserAnswer list needs one non-null entry per
     * sub-question (getQno), because initView and choose read and write those slots by index.
     */
    public DailyPracticeB.DataBean.DataListBean currentBean;
    /**
     * This page's position in the pager, handed back to DailyPracticeA.nextPage.
     */
    public int index;
    /**
     * One adapter per choice sub-question, in display order. Text sub-questions add none, so an
     * index here need not equal the sub-question number.
     */
    public List<XrvAdapter> adapterList = new ArrayList<>();
    /**
     * The text boxes built by initView, kept so that font size and colour changes reach them.
     */
    private List<EditText> editTexts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Font and colours are applied after initView so that the newly created text boxes are
        // included.
        setFontSize();
        setColor();
    }

    private boolean isChoice() {
        // Types 1, 4 and 5 are shown as option lists; every other type gets a text box.
        return currentBean.getTtype() == 1 || currentBean.getTtype() == 4 || currentBean.getTtype() == 5;
    }

    private void initView() {
        tvTno.setText("第" + currentBean.getTno() + "题");
        BaseUtil.LookHtmlText("<font color = '#FF6A00'>[" + currentBean.getTtype_name() + "]</font>" + currentBean.getTcontent(), tvContent, getContext());
        // Types 1 and 5 move on as soon as every sub-question has a choice, so only the others
        // need the button.
        tvNext.setVisibility(currentBean.getTtype() == 1 || currentBean.getTtype() == 5 ? View.GONE : View.VISIBLE);

        // Clears old views and lists so that rebuilding, for example when the view is recreated,
        // does not duplicate sub-questions.
        llContent.removeAllViews();
        adapterList.clear();
        editTexts.clear();
        for (int q = 0; q < currentBean.getQno(); q++) {
            if (isChoice()) {
                // A choice sub-question with no option list is skipped and shows nothing.
                if (currentBean.getOptionList() == null || currentBean.getOptionList().size() <= q) continue;
                List<DailyPracticeB.DataBean.DataListBean.OptionListBean> options = currentBean.getOptionList().get(q);
                // A resumed group shows the saved picks; a multiple choice is stored as "A、C".
                List<String> picked = new ArrayList<>();
                // For example, "A、C" gives [A, C], so options A and C are marked selected; a
                // single answer such as "B" gives one entry.
                for (String s : currentBean.getUserAnswer().get(q).split("、")) picked.add(s);
                for (DailyPracticeB.DataBean.DataListBean.OptionListBean option : options) {
                    option.setSelected(picked.contains(option.getOption()));
                }

                XRecyclerView recyclerView = new XRecyclerView(getContext());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(false);
                // Nested scrolling is off so the list scrolls with the outer NestedScrollView
                // instead of on its own.
                recyclerView.setNestedScrollingEnabled(false);

                // An effectively final copy of q for the click lambda.
                int finalQ = q;
                XrvAdapter adapter = new XrvAdapter<DailyPracticeB.DataBean.DataListBean.OptionListBean>(R.layout.item_choice_content_answer_xrv, getContext(), options) {
                    @Override
                    public void onBindViewHolder(XrvViewHolder holder, int position) {
                        DailyPracticeB.DataBean.DataListBean.OptionListBean bean = options.get(position);
                        holder.setText(R.id.tv_btn, bean.getOption());
                        holder.setText(R.id.tv_content, bean.getContent());
                        // Text is filled in first; the styling below needs getResources and the
                        // context, which are only usable while the fragment is attached.
                        if (!isAdded()) return;
                        // FontSizeIndex defaults to 1 and picks the size from Define.FOUNT_SIZE,
                        // the same lookup setFontSize uses.
                        int size = Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)];
                        ((TextView) holder.getView(R.id.tv_btn)).setTextSize(size);
                        ((TextView) holder.getView(R.id.tv_content)).setTextSize(size);
                        ((TextView) holder.getView(R.id.tv_btn)).setTextColor(getResources().getColor(bean.isSelected() ? R.color.white : R.color.blue));
                        ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(bean.isSelected() ? R.color.blue : ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                        // A selected option gets the blue round badge. An unselected one gets the
                        // white badge resolved through ThemeManager, which uses its _night
                        // drawable in night mode if one exists.
                        holder.getView(R.id.tv_btn).setBackground(getResources().getDrawable(bean.isSelected() ? R.drawable.shape_choice_round_blue_bg : ThemeManager.getCurrentThemeRes(getContext(), R.drawable.shape_choice_round_white_bg)));
                        // Passes this adapter so choose refreshes only this sub-question's list.
                        holder.itemView.setOnClickListener(v -> choose(finalQ, position, this));
                    }

                    @Override
                    public void bind(XrvViewHolder holder, int position) {

                    }
                };
                adapterList.add(adapter);
                recyclerView.setAdapter(adapter);
                llContent.addView(recyclerView);
            } else {
                int finalQ = q;
                EditText editText = new EditText(getContext());
                // The height and margins are raw pixel values, not dp.
                editText.setMinHeight(300);
                editText.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 10, 30, 10);
                editText.setLayoutParams(params);
                editText.setBackground(getResources().getDrawable(R.drawable.shape_register_white_bg));
                editText.setHint("请输入答案");
                // Set before the watcher is attached, so loading the saved answer does not write
                // it back.
                editText.setText(currentBean.getUserAnswer().get(q));
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit stores the trimmed text in this sub-question's slot; input of
                        // only spaces becomes an empty answer.
                        currentBean.getUserAnswer().set(finalQ, s.toString().trim());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                editTexts.add(editText);
                llContent.addView(editText);
            }
        }
    }

    /**
     * A single choice replaces the sub-question's answer and moves on once every sub-question is
     * answered; a multiple choice (type 4) toggles the option and stores the picks joined by "、".
     */
    private void choose(int q, int position, XrvAdapter adapter) {
        List<DailyPracticeB.DataBean.DataListBean.OptionListBean> options = currentBean.getOptionList().get(q);
        // Type 4 takes this multiple-choice branch. choose is only wired for types 1, 4 and 5, so
        // the else branch handles 1 and 5.
        if (currentBean.getTtype() == 4) {
            options.get(position).setSelected(!options.get(position).isSelected());
            // Rebuilds the stored answer from every selected option in list order. Picking C then
            // A stores "A、C"; clearing all picks stores an empty string.
            StringBuilder builder = new StringBuilder();
            for (DailyPracticeB.DataBean.DataListBean.OptionListBean option : options) {
                if (option.isSelected()) {
                    if (builder.length() > 0) builder.append("、");
                    builder.append(option.getOption());
                }
            }
            currentBean.getUserAnswer().set(q, builder.toString());
            // A multiple-choice group never moves on by itself; the user leaves with tv_next.
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelected(i == position);
            }
            // For example, tapping B on sub-question 2 marks only B and stores "B" in slot 2.
            currentBean.getUserAnswer().set(q, options.get(position).getOption());
            adapter.notifyDataSetChanged();
            // Advances only when every slot, text slots included, is non-empty. getActivity is
            // null once the fragment is detached, and the cast requires a DailyPracticeA host.
            if (allAnswered() && getActivity() != null) {
                ((DailyPracticeA) getActivity()).nextPage(index);
            }
        }
    }

    private boolean allAnswered() {
        for (String answer : currentBean.getUserAnswer()) {
            // TextUtils.isEmpty counts both null and "" as unanswered; an empty UserAnswer list
            // counts as fully answered.
            if (TextUtils.isEmpty(answer)) return false;
        }
        return true;
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        // Skipped when detached; otherwise moves the pager on from this page's index.
        if (getActivity() != null) ((DailyPracticeA) getActivity()).nextPage(index);
    }

    public void setFontSize() {
        // tvContent is null before binding, so this guard makes calls for pages without views
        // harmless.
        if (!isAdded() || tvContent == null) return;
        int size = Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)];
        tvTno.setTextSize(size);
        tvContent.setTextSize(size);
        for (EditText editText : editTexts) {
            editText.setTextSize(size);
        }
    }

    public void setColor() {
        if (!isAdded() || tvContent == null) return;
        // Each colour is resolved through ThemeManager at call time, so calling this again after a
        // mode change repaints the page.
        svContent.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.bgColor)));
        tvTno.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        for (EditText editText : editTexts) {
            editText.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        }
    }
}
