/*
 * Holds the feedback screen's views in final fields set once by the constructor; getRoot returns
 * root typed as a plain View. The argument list pairs same-typed views, root with contentLayout
 * and imageRecyclerView with recyclerView, so a swap within a pair still compiles and puts the
 * wrong view in a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_feedback (FeedbackActivity). The root is also the content layout.
 */
public final class FeedbackBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView backAction;
    /**
     * Two RecyclerViews: imageRecyclerView is listed before recyclerView in both the fields and
     * the arguments.
     */
    @NonNull
    public final RecyclerView imageRecyclerView;
    @NonNull
    public final AppCompatEditText noteEditText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final AppCompatButton sendAction;
    /**
     * toolbar is the appcompat Toolbar, not the platform one.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * view is typed only as View and is the last argument.
     */
    @NonNull
    public final View view;

    public FeedbackBinding(@NonNull RelativeLayout root, @NonNull ImageView backAction, @NonNull RecyclerView imageRecyclerView,
                           @NonNull AppCompatEditText noteEditText, @NonNull RecyclerView recyclerView,
                           @NonNull RelativeLayout contentLayout, @NonNull AppCompatButton sendAction, @NonNull Toolbar toolbar,
                           @NonNull View view) {
        this.root = root;
        this.backAction = backAction;
        this.imageRecyclerView = imageRecyclerView;
        this.noteEditText = noteEditText;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.sendAction = sendAction;
        this.toolbar = toolbar;
        this.view = view;
    }
}
