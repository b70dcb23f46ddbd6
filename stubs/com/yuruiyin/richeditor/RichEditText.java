// Small stand-in for RichEditor (com.yuruiyin.richeditor): an edit text of paragraphs (plain, headline or image) that reads back as blocks.
package com.yuruiyin.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.model.StyleBtnVm;
import com.yuruiyin.richeditor.span.BlockImageSpan;
import com.yuruiyin.richeditor.span.HeadlineSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichEditText extends AppCompatEditText {

    /** Block type of a plain paragraph. */
    public static final String BLOCK_NORMAL_TEXT = "block_normal_text";
    /** The character an image paragraph holds. */
    private static final String IMAGE_PLACEHOLDER = "\uFFFC";

    private final RichUtils mRichUtils = new RichUtils(this);
    private final List<StyleBtnVm> mStyleButtons = new ArrayList<>();
    private final Map<BlockImageSpan, OnImageClickListener> mImageClickListeners = new HashMap<>();

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichUtils getRichUtils() {
        return mRichUtils;
    }

    /** Clicking the button's view turns its paragraph style on or off for the paragraph at the cursor. */
    public void initStyleButton(final StyleBtnVm styleBtnVm) {
        mStyleButtons.add(styleBtnVm);
        if (styleBtnVm.getClickedView() != null) {
            styleBtnVm.getClickedView().setOnClickListener(v -> {
                toggleParagraphStyle(styleBtnVm.getType());
                updateStyleButtons();
            });
        }
        updateStyleButtons();
    }

    private void toggleParagraphStyle(String type) {
        Editable text = getEditableText();
        int[] paragraph = paragraphAt(getSelectionStart());
        if (text.getSpans(paragraph[0], paragraph[1], BlockImageSpan.class).length > 0) {
            return;
        }
        HeadlineSpan existing = paragraphStyle(paragraph[0], paragraph[1]);
        if (existing != null) {
            text.removeSpan(existing);
            if (type.equals(existing.getType())) {
                return;
            }
        }
        text.setSpan(new HeadlineSpan(type), paragraph[0], paragraph[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /** The style span that starts in this paragraph; a span always starts at its paragraph's start. */
    private HeadlineSpan paragraphStyle(int start, int end) {
        Editable text = getEditableText();
        for (HeadlineSpan span : text.getSpans(start, end, HeadlineSpan.class)) {
            int spanStart = text.getSpanStart(span);
            if (spanStart >= start && spanStart <= end) {
                return span;
            }
        }
        return null;
    }

    /** Keeps every style span inside the paragraph it starts in, also after a line break is typed in it. */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getEditableText();
        if (editable == null) {
            return;
        }
        for (HeadlineSpan span : editable.getSpans(0, editable.length(), HeadlineSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            int lineBreak = editable.toString().indexOf('\n', spanStart);
            if (lineBreak >= 0 && spanEnd > lineBreak) {
                editable.setSpan(span, spanStart, lineBreak, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private void updateStyleButtons() {
        if (mStyleButtons == null || getEditableText() == null) {
            return;
        }
        int[] paragraph = paragraphAt(Math.max(0, getSelectionStart()));
        HeadlineSpan style = paragraphStyle(paragraph[0], paragraph[1]);
        for (StyleBtnVm button : mStyleButtons) {
            if (button.getIvIcon() != null) {
                boolean on = style != null && button.getType().equals(style.getType());
                button.getIvIcon().setImageResource(on ? button.getIconLightResId() : button.getIconNormalResId());
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        updateStyleButtons();
    }

    /** Start and end (without the line break) of the paragraph holding this offset. */
    private int[] paragraphAt(int offset) {
        Editable text = getEditableText();
        int length = text.length();
        offset = Math.max(0, Math.min(offset, length));
        int start = offset;
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        int end = offset;
        while (end < length && text.charAt(end) != '\n') {
            end++;
        }
        return new int[]{start, end};
    }

    /** The paragraphs as blocks; empty paragraphs are left out. */
    public List<RichEditorBlock> getContent() {
        List<RichEditorBlock> blocks = new ArrayList<>();
        Editable text = getEditableText();
        int start = 0;
        while (start <= text.length()) {
            int end = text.toString().indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            BlockImageSpan[] images = text.getSpans(start, end, BlockImageSpan.class);
            if (images.length > 0 && end > start) {
                IBlockImageSpanObtainObject object =
                        (IBlockImageSpanObtainObject) images[0].getBlockImageSpanVm().getSpanObject();
                RichEditorBlock block = new RichEditorBlock();
                block.setBlockType(object.getType());
                block.setBlockImageSpanObtainObject(object);
                blocks.add(block);
            } else if (end > start) {
                RichEditorBlock block = new RichEditorBlock();
                HeadlineSpan style = paragraphStyle(start, end);
                block.setBlockType(style == null ? BLOCK_NORMAL_TEXT : style.getType());
                block.setText(text.subSequence(start, end).toString());
                blocks.add(block);
            }
            start = end + 1;
        }
        return blocks;
    }

    public void clearContent() {
        mImageClickListeners.clear();
        setText("");
    }

    /** Puts the picture at the cursor as a paragraph of its own; tapping it calls the listener. */
    public void insertBlockImage(Bitmap bitmap, BlockImageSpanVm<?> blockImageSpanVm, OnImageClickListener listener) {
        if (bitmap == null) {
            return;
        }
        BlockImageSpan span = new BlockImageSpan(getContext(), bitmap, blockImageSpanVm);
        SpannableStringBuilder paragraph = new SpannableStringBuilder(IMAGE_PLACEHOLDER);
        paragraph.setSpan(span, 0, paragraph.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        insertParagraph(paragraph);
        if (listener != null) {
            mImageClickListeners.put(span, listener);
        }
    }

    /** Puts the block's text at the cursor as a paragraph of its own, in the block's style. */
    public void insertBlockText(RichEditorBlock block) {
        String content = block.getText() == null ? "" : block.getText();
        SpannableStringBuilder paragraph = new SpannableStringBuilder(content);
        if (block.getBlockType() != null && !BLOCK_NORMAL_TEXT.equals(block.getBlockType())) {
            paragraph.setSpan(new HeadlineSpan(block.getBlockType()), 0, paragraph.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        insertParagraph(paragraph);
    }

    private void insertParagraph(SpannableStringBuilder paragraph) {
        Editable text = getEditableText();
        int cursor = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
        int[] current = paragraphAt(cursor);
        boolean currentEmpty = current[0] == current[1];
        int at = currentEmpty ? current[0] : current[1];
        SpannableStringBuilder insert = new SpannableStringBuilder();
        if (!currentEmpty) {
            insert.append('\n');
        }
        insert.append(paragraph);
        boolean needsBreakAfter = at < text.length() && text.charAt(at) != '\n';
        if (needsBreakAfter || at == text.length()) {
            insert.append('\n');
        }
        text.insert(at, insert);
        setSelection(Math.min(text.length(), at + insert.length()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mImageClickListeners.isEmpty()) {
            BlockImageSpan span = imageAt(event.getX(), event.getY());
            if (span != null) {
                OnImageClickListener listener = mImageClickListeners.get(span);
                if (listener != null) {
                    listener.onClick(span);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private BlockImageSpan imageAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        int offset = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        BlockImageSpan[] spans = getEditableText().getSpans(offset, lineEnd, BlockImageSpan.class);
        if (spans.length == 0) {
            return null;
        }
        float left = layout.getLineLeft(line) + getTotalPaddingLeft();
        float right = layout.getLineRight(line) + getTotalPaddingLeft();
        return x >= left && x <= right ? spans[0] : null;
    }
}
