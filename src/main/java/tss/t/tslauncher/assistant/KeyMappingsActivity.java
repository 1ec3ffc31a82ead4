package tss.t.tslauncher.assistant;

public class KeyMappingsActivity extends app.core.BaseActivity {
}
