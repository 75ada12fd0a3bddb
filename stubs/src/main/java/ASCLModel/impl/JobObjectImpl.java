// Stand-in for the repository's model package ASCLModel: the typed instance of JobObject.
package ASCLModel.impl;

import ASCLModel.JobObject;

public abstract class JobObjectImpl extends MainObjectImpl implements JobObject {
}
