// Stand-in for the exported-file model package EditServ: the instances of ContainerView.
package EditServ.impl;

import EditServ.ContainerView;

public class ContainerViewImpl extends JobObjectImpl implements ContainerView {
}
