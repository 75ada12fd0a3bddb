package com.ibm.datastage.util;

/**
 * Contains information about a server as passed through to the service by the client.
 * Valid strings of this information are passed into the class.
 */
public class HostInfo {

  private String hostName_;
  private String portNumber_;
  /**
   * Creates a HostInfo, parsing the hostname, port, and (if present) IPv6 address from the String
   * @param hostNameString
   */
  public HostInfo(String hostNameString){
    
    // Remove any white spaces
    hostNameString = hostNameString.trim();
    // The argument must be non-null, because trim() is called on it first. Without a colon, the
    // whole trimmed string is the host and the port stays null.
    hostName_ = hostNameString;
    portNumber_ = null;
    
    // Assume IPv6 addresses are like this: [<address>]:<port>
    // so that when we parse it if we find an open bracket
    // then we have an address, otherwise we do not.
    if(hostNameString != null) {
      int serverEnd = 0;
      if(hostNameString.startsWith("[")) {      //$NON-NLS-1$
        int endPos = hostNameString.indexOf("]"); //$NON-NLS-1$
        // Example: "[::1]:8080" gives host "::1" and port "8080".
        if(endPos > 0) {
          // The '1' here skips over the open bracket.
          hostName_ = hostNameString.substring(1, endPos);
          // the '+1' here is so that we skip over the close
          // bracket
          serverEnd = endPos + 1;
        }
      }
      
      // The search starts after the closing bracket, so colons inside an IPv6 address are not
      // taken as the port separator.
      int portPos = hostNameString.indexOf(":", serverEnd); //$NON-NLS-1$
      if(portPos >= 0){
        // The port is kept as text and not validated. A trailing colon gives an empty port.
        portNumber_ = hostNameString.substring(portPos+1, hostNameString.length());
        // Without a bracketed address the host name is everything before the port.
        if(serverEnd == 0)
          hostName_ = hostNameString.substring(0, portPos);
      }
    }
  }
  
  /**
   * Returns the host name
   * @return 
   */
  public String getHostName(){
    return hostName_;
  }
  
  /**
   * Returns the port number
   * @return 
   */
  public String getPortNumber(){
    return portNumber_;
  }
}
