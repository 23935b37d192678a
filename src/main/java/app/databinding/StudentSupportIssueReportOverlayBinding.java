/*
 * Binds the issue-report overlay layout through SimpleOverlayBinding as it is; the constructor
 * only passes on the component and root view.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for the layout student_support_issue_report_overlay.
 */
public class StudentSupportIssueReportOverlayBinding extends SimpleOverlayBinding
{
	public StudentSupportIssueReportOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}
}
