// Stand-in for the exported-file model package EditServ: the instances of JobDefn.
package EditServ.impl;

import EditServ.JobDefn;

public class JobDefnImpl extends ProjectObjectImpl implements JobDefn {
}
