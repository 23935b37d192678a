package com.velsazo.mijnstucommapp.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dropdown.DropdownSection;
import app.dropdown.DropdownLine;
import app.dropdown.LineType;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DropdownCardBinding;

import app.util.ErrorLogger;
import app.util.FontUtils;
import app.util.GeneralUtils;

import app.styleable.StyleableIds;

/**
 * Shows one selected section out of a list of DropdownSections as a stack of styled TextViews. The
 * section list and the selected index come in through setLines and setSelectedIndex, or through
 * their static bind helpers. Each of these calls renderLines, which rebuilds the text rows. The
 * selector card and the header click are enabled only when there is more than one section to
 * choose from. Every click path runs the same clickRunnable, which is supplied separately.
 */
public class DropdownCard extends LinearLayout {

    private final String tag = getClass().getSimpleName();
    private DropdownCardBinding binding;
    private LinearLayout headerLayout;
    private LinearLayout linesContainer;
    private List<DropdownSection> lines = new ArrayList<>();
    private Runnable clickRunnable;
    /**
     * Kept within the list bounds by setLines; setSelectedIndex stores any value as given.
     */
    private int selectedIndex;

    public DropdownCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setAttributeValues(attrs);
    }

    private void renderLines() {
        if (linesContainer == null) {
            String errorMessage = tag + "_addSelectorLines(). dropdownCardLines is NULL, inspection required!";
            ErrorLogger.logError(errorMessage, new NullPointerException());
            return;
        }

        // An empty list or an index outside the list returns before removeAllViews, so the rows
        // rendered earlier stay on screen.
        if (lines == null || lines.isEmpty() || (selectedIndex < 0 || selectedIndex >= lines.size())) {
            return;
        }

        DropdownSection section = this.lines.get(selectedIndex);

        linesContainer.removeAllViews();

        for (DropdownLine line : section.getLines()) {
            // Lines with empty text produce no row.
            if (line.getText().isEmpty()) continue;

            TextView textView = new TextView(new ContextThemeWrapper(getContext(), line.getType().getStyle()));

            LayoutParams textViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
            // Each row except a TITLE row gets a 5 dp top margin. Bold types use RobotoSlab
            // Regular and the rest use Light.
            if (line.getType() != LineType.TITLE) {
                textViewParams.setMargins(0, GeneralUtils.dpToPx(5), 0, 0);
            }
            textView.setLayoutParams(textViewParams);

            if (line.getType().isBold()) {
                textView.setTypeface(FontUtils.getRobotoSlabRegular());
            } else {
                textView.setTypeface(FontUtils.getRobotoSlabLight());
            }

            // DESCRIPTION rows are forced to 14 sp and may wrap over several lines.
            if (line.getType() == LineType.DESCRIPTION) {
                textView.setTextSize(14);
                textView.setSingleLine(false);
            }

            textView.setText(line.getText());

            linesContainer.addView(textView);
        }

        // With fewer than two sections there is nothing to switch to, so the selector card is
        // hidden and the header stops reacting to taps.
        if (lines == null || lines.size() < 2) {
            binding.selectorCard.setVisibility(GONE);
            headerLayout.setOnClickListener(null);
        } else {
            binding.selectorCard.setVisibility(VISIBLE);
            headerLayout.setOnClickListener(this::onHeaderClicked);
        }
    }

    private void initView() {
        binding = DropdownCardBinding.inflate(LayoutInflater.from(getContext()), null, false);
        addView(binding.getRoot());
        // The super constructor can call setContentDescription before the binding exists, when
        // that override skips its accessibility step. Setting the description again here applies
        // that step now that the binding is ready.
        setContentDescription(getContentDescription());

        headerLayout = binding.dropdownCardHeader;
        linesContainer = binding.dropdownCardLines;

        // This listener lasts only until the first renderLines, which replaces it with
        // onHeaderClicked or removes it. Both handlers run the same clickRunnable.
        headerLayout.setOnClickListener(this::onCardClicked);

        final LayoutParams dropdownCardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        headerLayout.setLayoutParams(dropdownCardParams);
    }

    private void onHeaderClicked(View v) {
        if (clickRunnable != null) {
            clickRunnable.run();
        }
    }

    private void onCardClicked(View v) {
        if (clickRunnable != null) {
            clickRunnable.run();
        }
    }

    public static void bindClickRunnable(DropdownCard dropdownCard, Runnable click) {
        dropdownCard.setDropdownCardRunnable(click);
    }

    public static void bindSelectedIndex(DropdownCard dropdownCard, int selectedIndex) {
        dropdownCard.setSelectedIndex(selectedIndex);
    }

    public static void bindLines(DropdownCard view, List<DropdownSection> lines) {
        view.setLines(lines);
    }

    private void setAttributeValues(AttributeSet attrs) {
        final Resources.Theme theme = getContext().getTheme();
        final int[] attrToRead = StyleableIds.dropdownCard;
        final TypedArray typedArray = theme.obtainStyledAttributes(attrs, attrToRead, 0, 0);

        final boolean useWrapContent;
        try {
            // The flag sits at index 0 of StyleableIds.dropdownCard and defaults to true.
            useWrapContent = typedArray.getBoolean(0, true);
        } finally {
            typedArray.recycle();
        }

        final LayoutParams dropdownCardLayoutParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // When the flag is false, the lines container and the card container get MATCH_PARENT by
        // WRAP_CONTENT params, and the selector card gets 20 dp margins on every side.
        if (!useWrapContent) {
            linesContainer.setLayoutParams(dropdownCardLayoutParams);
            binding.dropdownCardContainer.setLayoutParams(dropdownCardLayoutParams);

            final LayoutParams selectorCardLayoutParams = (LayoutParams) binding.selectorCard.getLayoutParams();
            final int margin = GeneralUtils.dpToPx(20);
            selectorCardLayoutParams.setMargins(margin, margin, margin, margin);
            binding.selectorCard.setLayoutParams(selectorCardLayoutParams);
        }
    }

    public void setLines(List<DropdownSection> lines) {
        this.lines = lines;

        // Clamps the stored index to the new list. With 3 sections, index 5 resets to 0, index 3
        // moves to 2 and index 1 stays 1. A null list also resets the index to 0.
        if (lines == null || lines.size() < this.selectedIndex || this.selectedIndex < 0) {
            this.selectedIndex = 0;
        } else if (lines.size() == this.selectedIndex) {
            this.selectedIndex--;
        }

        renderLines();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        renderLines();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);

        // Once the card itself has a non-empty description, the inflated root is hidden from
        // accessibility so the card is read out as one item.
        if (binding != null && contentDescription != null && !contentDescription.toString().isEmpty()) {
            binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public void setDropdownCardRunnable(Runnable clickRunnable) {
        this.clickRunnable = clickRunnable;
    }
}
