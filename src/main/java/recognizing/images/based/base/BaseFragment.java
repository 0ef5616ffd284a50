/*
 * Base for fragments. It caches the host Context and FragmentActivity on attach, inflates the
 * subclass layout without attaching it, and calls init once the view exists. init defaults to
 * initView, so a subclass may override either one.
 */
package recognizing.images.based.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the subclass's *_ViewBinding, then calls init().
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity succeeds here because onAttach runs once the fragment has a host;
        // nothing in this class clears the field afterwards.
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view and its bound fields are ready when subclasses set up.
        init();
    }

    protected void init() {
        initView();
    }

    protected void initView() {
    }
}
