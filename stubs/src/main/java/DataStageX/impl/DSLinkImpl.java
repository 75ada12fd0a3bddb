// Stand-in for the repository's model package DataStageX: the typed instance of DSLink.
package DataStageX.impl;

import ASCLModel.impl.LinkImpl;
import DataStageX.DSLink;

public class DSLinkImpl extends LinkImpl implements DSLink {
}
