package tss.t.tslauncher.feed;

public class PlayerActivity extends app.core.BaseActivity {
}
