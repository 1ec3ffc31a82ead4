package tss.t.tslauncher.personalize;

public class PersonalizeActivity extends app.core.BaseActivity {
}
