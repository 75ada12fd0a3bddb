// Stand-in for the repository's model package ASCLModel: the typed instance of JobDef.
package ASCLModel.impl;

import ASCLModel.JobDef;

public abstract class JobDefImpl extends MainObjectImpl implements JobDef {
}
