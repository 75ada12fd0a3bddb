// Stand-in for the exported-file model package EditServ: the instances of ProjectObject.
package EditServ.impl;

import EditServ.ProjectObject;

public abstract class ProjectObjectImpl extends ReposObjectImpl implements ProjectObject {
}
