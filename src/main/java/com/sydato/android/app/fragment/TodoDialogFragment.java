package com.sydato.android.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.android.databinding.TaskdialogBinding;

/**
 * Dialog that adds a place to the to-do list: it shows the place's name and label, and lets the
 * user edit the task's title (the place's name at first) before adding it. The listener hears the
 * title on OK, or that the dialog was cancelled.
 */
public class TodoDialogFragment extends DialogFragment {
    private static final String TAG = "TodoDialogFragment";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    private TodoListener listener;

    public interface TodoListener {
        void onPositive(String title);

        void onNegative();
    }

    /** The to-do dialog shown in this fragment manager, or null. */
    public static DialogFragment getInstance(FragmentManager fragmentManager) {
        return (DialogFragment) fragmentManager.findFragmentByTag(TAG);
    }

    /** A new dialog for the title and message; one still shown in the manager is dismissed. */
    public static TodoDialogFragment newInstance(FragmentManager fragmentManager, String title, String message) {
        DialogFragment shown = getInstance(fragmentManager);
        if (shown != null) {
            shown.dismiss();
        }

        TodoDialogFragment fragment = new TodoDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(TodoListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = requireArguments().getString(ARG_TITLE);
        String message = requireArguments().getString(ARG_MESSAGE);

        TaskdialogBinding binding = TaskdialogBinding.inflate(LayoutInflater.from(requireContext()));
        binding.title.setText(R.string.INFO_TODO);
        binding.referenceName.setText(title);
        binding.referenceLocation.setText(message);
        binding.todoEditText.setText(title);

        return new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositive(binding.todoEditText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegative();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onNegative();
        }
    }
}
