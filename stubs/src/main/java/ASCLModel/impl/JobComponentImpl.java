// Stand-in for the repository's model package ASCLModel: the typed instance of JobComponent.
package ASCLModel.impl;

import ASCLModel.JobComponent;

public abstract class JobComponentImpl extends JobObjectImpl implements JobComponent {
}
