// Stand-in for the repository's model package ASCLModel: the typed instance of Link.
package ASCLModel.impl;

import ASCLModel.Link;

public abstract class LinkImpl extends JobObjectImpl implements Link {
}
