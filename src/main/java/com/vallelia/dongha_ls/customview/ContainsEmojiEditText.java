/*
 * Rejects any typed or pasted insertion that AlphaNumUtils.hasAlphanumeric refuses. Before each
 * change it saves the text and cursor end. On an insertion it checks only the inserted characters.
 * On rejection it restores the saved text, moves the cursor to the end and shows a toast.
 * isRestoring marks that restoring setText, so its own callbacks neither save nor check anything.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.AlphaNumUtils;
import com.vallelia.library.utils.ToastUtils;

public class ContainsEmojiEditText extends AppCompatEditText {

    /**
     * Set just before the restoring setText. It is cleared when that setText reaches
     * onTextChanged, which happens while the outer onTextChanged is still running.
     */
    private boolean isRestoring;
    private int lastSelection;
    private String lastText;
    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextWatcher();
    }

    private void initTextWatcher() {

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (!isRestoring) {
                    // 记录当前输入的文字及光标
                    lastSelection = ContainsEmojiEditText.this.getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 若用户此时输入的是emoji此处恢复到没有输入emoji之前的状态
                if (!isRestoring) {
                    // count is 0 for a pure deletion, and deletions are never checked.
                    if (count >= 1) {
                        if (lastSelection < 0) {
                            return;
                        }
                        // The inserted text is the count characters that replaced the old text
                        // beginning at start.
                        CharSequence input = s.subSequence(start, start + count);
                        // The whole inserted run is checked as one string, not character by
                        // character.
                        if (!AlphaNumUtils.hasAlphanumeric(input.toString())) {
                            isRestoring = true;
                            ContainsEmojiEditText.this.setText(lastText);
                            // 只能设置光标到文字的最后，因为长度不一致
                            ContainsEmojiEditText.this.setSelection(lastText.length());
                            ToastUtils.showToastRes(ContainsEmojiEditText.this.getContext(), R.string.legel_input);
                        }
                    } else {
                        isRestoring = false;
                    }
                } else {
                    isRestoring = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
