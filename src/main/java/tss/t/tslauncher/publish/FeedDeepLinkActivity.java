package tss.t.tslauncher.publish;

public class FeedDeepLinkActivity extends app.core.BaseActivity {
}
