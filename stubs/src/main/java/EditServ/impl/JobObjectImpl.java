// Stand-in for the exported-file model package EditServ: the instances of JobObject.
package EditServ.impl;

import EditServ.JobObject;

public abstract class JobObjectImpl extends ReposObjectImpl implements JobObject {
}
