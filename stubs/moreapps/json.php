{"frontlink":[
{"link_path":"com.example.roadracer","logo":"logos/roadracer.png"},
{"link_path":"com.example.appstore","logo":"logos/comappstore.png"},
{"link_path":"com.example.parking","logo":"logos/parking.png"},
{"link_path":"com.example.truckrun","logo":"logos/truckrun.png"}
]}
